/*
 * Declares the native operations an in-app web page can ask of the host app: reading account,
 * profile and device data, editing profile fields, opening app screens and logins, sharing to
 * WeChat, downloading files and querying or launching games. Nine methods carry
 * @JavascriptInterface. The rest are plain interface methods. Many requests return void, so any
 * result they produce is not delivered through the method's return value.
 */
package com.uc108.mobile.gamecenter.util;

import android.webkit.JavascriptInterface;

public interface H5InterfaceListener {
    @JavascriptInterface
    String openGame(String functionCode, String moduleName);

    String getAccessToken();

    int getUserId();

    int getTcyVersionCode();

    String getTcyVersionName();

    String getUserName();

    String getHidePhone();

    String getMobile();

    String getNickName();

    String getPortraitData();

    int getSex();

    String getBirthday();

    String getPositionData();

    int getFlower();

    void modifyUsername(String name);

    void modifyBirthday(String date);

    void modifySex(int sex);

    void modifyLocation(String location);

    /**
     * Has the same signature as doWithFunctionCode below, and an implementation must define both.
     */
    void dealWithFunctionCode(String functionCode);

    void doWithFunctionCode(String functionCode);

    String getLocation();

    /**
     * Returns a String like getLocation above and takes no arguments; the two are separate methods
     * to implement.
     */
    String location();

    void startCamera();

    void startPhoto();

    void setPageName(String title);

    String getTcyChannel();

    void doChannelRealName();

    @JavascriptInterface
    void copyText(String text);

    int getNetworkType();

    String getUserArea();

    void setIsRefresh(boolean b);

    void openAccountSafeActivity();

    boolean isLogined();

    boolean hasSecurePassword();

    boolean isMobilePhoneBound();

    boolean isEmailBound();

    String getEmail();

    boolean isPaySuccessed();

    boolean isRealNameApprove();

    boolean isBindMobile();

    long getCreateDay();

    void openLocalstarActivity();

    void openSocialGame(String gameCode);

    void openSettingActivity();

    void openActivity(String type);

    /**
     * The four-argument overload of openActivity, taking extra phone, sign and url values.
     */
    void openActivity(String type, String phone, String sign, String url);

    void openLogin();

    /**
     * Overloads openLogin() with a flag named needToast.
     */
    void openLogin(boolean needToast);

    void openHallhome(int which);

    @JavascriptInterface
    void openMyGame();

    void openMyGameActivity();

    void payForProduct(String gameCode);

    void openMobileLogin(String username, String pwd);

    void updateTongbao(String tongbao);

    void updateDuiHuan(String data);

    void getGamePackageName(String gameCode);

    void showLoginActivity();

    void showSpecialActivity(String type, String data);

    String getPassword();

    boolean isNetConnect();

    long getInstalledTime();

    boolean isMobilePhoneSignInEnabled();

    void isMobileLoginEnbale(String packagePath);

    void queryThirdBindInfo();

    boolean isThirdLoginWaySupported(int loginType);

    void bindQQAccount();

    void bindWechatAccount();

    void getQQAccountInfo();

    void getWechatAccountInfo();

    void updateQQAccountInfo();

    void updateWechatAccountInfo();

    void isWebHasError(boolean isError, String webLocation);

    int getUserType();

    void sendMessage(String number);

    boolean nickNameCanModify();

    String getRecommenderId();

    String getHeaderInfo();

    String getCardId();

    boolean isRegisteredByOneKey();

    void getArea();

    void pushFullWindow(String url);

    void setCornerState(String title, boolean needPoint);

    /**
     * The six-argument overload puts imgDir first; the four-argument one below puts url first and
     * imgDir third, so callers must match positions by overload.
     */
    void shareToWX(String imgDir, String title, String content, String lottery, String time, int shareType);

    @JavascriptInterface
    void copy(String data);

    void shareToWX(String url, String title, String imgDir, String appId);

    void downloadFile(String url, String callback);

    void popWindow();

    void pushWindow(String title);

    void realNnameAuthentication(String name, String idCard);

    void sendSmsCode(String mobile, int smsType);

    String getProvinceNameById(String id);

    String getCityNameById(String provinceId, String cityId);

    String getdistrictNameById(String provinceId, String cityId, String districtId);

    String getRealName();

    @JavascriptInterface
    boolean isGameNeedUpdate(String gameCode);

    @JavascriptInterface
    boolean installedGame(String gameCode);

    boolean isInstallGame(String gameCode);

    @JavascriptInterface
    boolean openGame(String gameCode);

    int getGameDownloadProgress(String code);

    boolean startAppDetail(String code);

    void startDownloadList();

    @JavascriptInterface
    String openDWC();

    @JavascriptInterface
    String openDWCGame(String gameCode, String gameName);

    /**
     * 页面上的每次点击事件
     */
    public void onWebClick(String value);

    /**
     * active事件
     */
    public void onActive();
}
