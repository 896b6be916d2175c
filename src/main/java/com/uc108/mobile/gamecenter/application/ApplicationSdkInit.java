/*
 * Sets up the hall's SDKs for an Application in one fixed sequence. In the main process it first
 * records first-launch state and sends a launch event. Then, whatever the process, it sets up
 * domains, logging, image loading, channel info, Umeng pre-init, plugins, HTTP DNS with
 * pre-resolved hosts, AppCenter, Bugly crash reporting and the phone-auth SDK. Last, it tells the
 * hall home API that SDK init is finished. The class keeps no state of its own; results go into
 * shared static flags such as those on BasicEventUtil and CtGlobalDataCenter.
 */
package com.uc108.mobile.gamecenter.application;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.ct108.mobile.CtGGsdk;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.ct108sdk_login_phone_auth.CtAppInfoResultListener;
import com.ct108.sdk.ct108sdk_login_phone_auth.CtAuthHelper;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.ChannelUtils;
import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.gamecenter.commonutils.utils.RequestUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.gamecenter.constants.PreResolveHosts;
import com.uc108.mobile.gamecenter.util.HallConfigManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class ApplicationSdkInit {
    private static class SdkHolder {

        /**
         * Created when SdkHolder is first loaded, which is the first getInstance call. Class
         * initialization runs once, so every caller gets this same object.
         */
        public static ApplicationSdkInit INSTANCE = new ApplicationSdkInit();
    }

    public static ApplicationSdkInit getInstance() {
        return SdkHolder.INSTANCE;
    }

    /**
     * Must run on a thread that has a Looper, because the Handler created below binds to the
     * calling thread's Looper. Each call repeats every init step; nothing here guards against a
     * second call.
     */
    public void sdkInitInApplication(Application application) {

        if (TinkerServiceInternals.isInMainProcess(application)) {
            BasicEventUtil.isInTcyApp = true;
            //首次启动
            if (TinkerServiceInternals.isInMainProcess(application)) {
                // Once the stored value is true it is written back as false, so later launches
                // skip this block. The two static first-start flags are only ever set to true here
                // and are left unchanged on other launches.
                boolean isFirstStartApp = HallConfigManager.getInstance().getBooleanValue("is_first_start_app");
                if (isFirstStartApp) {
                    BasicEventUtil.isFirstStart = isFirstStartApp;
                    GlobalApplication.isFirstStartApp = isFirstStartApp;
                    HallConfigManager.getInstance().setBooleanValue("is_first_start_app", false);
                }
               //startApp
                    BasicEventUtil.onPoint(EventType.LAUNCH_APP);
            }
        }
        DomainManager.getInstance().init();
        // Release builds turn debug logging off. The same flag, inverted, switches
        // CtChannelInfoSDK debug mode below.
        LogUtil.setIsDebug(!RequestUtils.IS_RELEASE);

        HallImageLoader.getInstance().init();
        LogUtil.d("init CtChannelInfoSDK start");
        CtChannelInfoSDK.getInstance().init(!RequestUtils.IS_RELEASE);

        // Only Umeng's pre-init runs here, using the key and channel that ChannelUtils returns for
        // this application.
        UMConfigure.preInit(application, ChannelUtils.getUmengKey(application), ChannelUtils.getUmengChannel());
        CT108SDKManager.getInstance().initPlugin(application);
        LogUtil.d("init CtChannelInfoSDK end");
        CtGGsdk.initApplication(CtGlobalDataCenter.applicationContext);
        CtGGsdk.initApplication(application);

        // HTTP DNS must be initialised before the pre-resolve host list is added on the next line.
        AliHttpDNSUtils.init(application);
        // 此处添加预解析域名
        AliHttpDNSUtils.addPreResolveHosts(PreResolveHosts.PREHOSTS);

        // Runs 10000 ms later on this thread's Looper and logs the address resolved for one fixed
        // host, as a manual check of HTTP DNS.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("dnslog",
                        "手动调用解析 : " + AliHttpDNSUtils.getIpByHost("dns-check.example").host);
            }
        }, 10000);

        // Starts AppCenter with its Analytics and Crashes modules.
        AppCenter.start(application, "YOUR_APPCENTER_APP_SECRET",
                Analytics.class, Crashes.class);
        CtGGsdk.initApplication(CtGlobalDataCenter.applicationContext);

        // 在Bugly初始化时通过CrashHandleCallback.onCrashHandleStart2GetExtraDatas来获取自定义的额外数据，非强制设置可传入空
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(CtGlobalDataCenter.applicationContext);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {

                HashMap<String, String> map = new HashMap<String, String>();

                // Only a native crash sends the custom event. The map is empty, so neither the event
                // nor Bugly's extraMessage gets extra keys.
                if (crashType == CRASHTYPE_NATIVE) {
                    EventUtil.onEventCustom("tcy_platform_game_crash_by_bugly", map);
                }

                // 返回的Map将以key-value形式添加至crash的extraMessage字段，随Crash信息一并上报
                return map;
            }

            // Attaches the fixed UTF-8 bytes of "Extra data." to each crash. The catch returns
            // null, which gives no extra data.
            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // Bugly starts with the strategy built above, so both callbacks are in place from this
        // point.
        CrashReport.initCrashReport(application, strategy);
        //shanyanphone sdk init
        CtAuthHelper helper = new CtAuthHelper(application);
        // Reports its result through the listener, possibly after this method has returned.
        // Success sets isShanYanInitSuccess; failure leaves the flag as it was.
        helper.initSDK(application,
                Utils.getMetaInfoDataString("shanyanAppId"),
                Utils.getMetaInfoDataString("shanyanAppKey"),
                new CtAppInfoResultListener() {//sdk 初始化结果接口
                    @Override
                    public void onRequestSuccess(Map<String, Object> map) {
                        CtGlobalDataCenter.isShanYanInitSuccess = true;
                    }

                    @Override
                    public void onRequestFail(Map<String, Object> map) {

                    }
                });
        // Set as soon as the calls above return. It does not wait for the phone-auth listener, so
        // it can be true before that SDK reports success.
        ApiManager.getHallHomeApi().setIsInitSdkFinish(true);
    }
}
