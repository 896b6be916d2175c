/*
 * Writes the logout flag as a boolean under the key login_out_flag through HallConfigManager's
 * shared settings.
 */
package com.uc108.mobile.api.account;

import com.uc108.mobile.gamecenter.util.HallConfigManager;

public class AccountApi {
    public static final String KEY_LOGIN_OUT_FLAG = "login_out_flag";

    /** 是否处于主动退出登录状态 */
    public void setLoginOutFlag(boolean flag) {
        HallConfigManager.getInstance().setBooleanValue(KEY_LOGIN_OUT_FLAG, flag);
    }
}
