/*
 * Drives HomeActivity under Robolectric through its consent checkbox, its background image and
 * privacy-policy link, the login button and its timeout, the sign-in answer codes, its network
 * callback and the no-network banner. setUp stores consent and runs the hall SDK initialisation
 * before building each activity, so every test starts on a fully set-up screen with the main
 * looper drained. Results are read from Robolectric shadows: the latest toast, the next started
 * activity, the connectivity manager's registered callbacks and the process-killed flag.
 */
package com.cymevo.m.hallhomemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyPluginWrapper;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.facebook.soloader.SoLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.activity.NonetworkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Privacy-consent preference key, the same one SplashActivityTest and HallApplicationTest
     * write through HallhomeConfigManager.
     */
    private static final String CONSENT = "key_agreewith_privacy_tcychannel";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Static, so the count survives across the fresh instance JUnit makes per test; each setUp
     * moves the clock forward by one more minute than the last (1, 2, 3 ...), keeping a test's
     * first tap far from any earlier one.
     */
    private static int runs;
    private HomeActivity home;

    @Before
    public void setUp() {
        // each test's clock starts again, while the double-tap guard keeps the last tap of an earlier test
        ShadowSystemClock.advanceBy(Duration.ofMinutes(++runs));
        // as SplashActivity does on "agree"; Fresco needs SoLoader's test mode under Robolectric
        SoLoader.setInTestMode();
        // Consent is written before the activity is built, so the screen is created in the
        // consented state.
        HallhomeConfigManager.getinstance().setBooleanValue(CONSENT, true);
        ApiManager.getHallApi().sdkInitInApplication(app);
        // setup() runs the activity through create, start, resume and visible; the idle() call
        // below then runs whatever was posted to the main looper during start-up.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkboxStoresConsentBothWays() {
        // The checkbox starts unticked here: the first click stores true with the agree toast, the
        // second stores false with the revoke toast; each getBooleanValue default is the opposite
        // of the expected value, so a missing write fails the assertion.
        View checkBox = home.findViewById(R.id.checkbox);
        checkBox.performClick();
        assertTrue(HallhomeConfigManager.getinstance().getBooleanValue(CONSENT, false));
        assertEquals("您同意了我们的隐私政策", ShadowToast.getTextOfLatestToast());
        checkBox.performClick();
        assertFalse(HallhomeConfigManager.getinstance().getBooleanValue(CONSENT, true));
        assertEquals("您撤销了我们的隐私政策的许可", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundAndLinks() {
        // A non-null controller shows an image load was attached to the login background view.
        assertNotNull(((CtSimpleDraweView) home.findViewById(R.id.login_bg)).getController());
        home.findViewById(R.id.tv_privacy_policy).performClick();
        // The link is opened through a chooser, so the page address is read from the wrapped
        // EXTRA_INTENT, not from the chooser intent itself.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://sysres.gamehall.example/m/index.html",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void loginWithoutAnswerFailsAfter15Seconds() throws Exception {
        home.findViewById(R.id.btn_login).performClick();
        // The login click must hand AppProtocol switch type 10000 and a bundle whose AppId is
        // 1880; lastSwitchType and lastSwitchInfo hold the latest such request.
        assertEquals(10000, AppProtocol.getInstance().lastSwitchType);
        assertEquals(1880, AppProtocol.getInstance().lastSwitchInfo.getInt("AppId"));
        // Idling 14 s and then 1 s more pins the failure toast to 15 s after the tap: absent at 14
        // s, shown at 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse("登录失败".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInAnswersOpenTheHallOrClose() {
        home.findViewById(R.id.btn_login).performClick();
        // The static listener is the callback the login click registered; answer 1 must start
        // HallHomeActivity and write the logout flag in hall_config as false, the default true
        // making a missing write fail.
        TcyPluginWrapper.listener.onCallback(1, "", null);
        Intent hall = shadowOf(home).getNextStartedActivity();
        assertEquals(HallHomeActivity.class.getName(), hall.getComponent().getClassName());
        assertFalse(app.getSharedPreferences("hall_config", 0).getBoolean(AccountApi.KEY_LOGIN_OUT_FLAG, true));
        // the answer cancelled the login timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse("登录失败".equals(ShadowToast.getTextOfLatestToast()));

        // Answer 3 leaves the screen open and only toasts; answer 5 finishes the activity and
        // kills the process.
        TcyPluginWrapper.listener.onCallback(3, "", null);
        assertEquals("您需要登录才能进入游戏哦", ShadowToast.getTextOfLatestToast());
        TcyPluginWrapper.listener.onCallback(5, "", null);
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void closingTheScreenReleasesItsNetworkCallback() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Counted relative to the start because setUp's own HomeActivity has already registered a
        // callback; one more screen adds exactly one and destroying it removes exactly that one.
        int before = cm.getNetworkCallbacks().size();
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(before + 1, cm.getNetworkCallbacks().size());
        screen.destroy();
        assertEquals(before, cm.getNetworkCallbacks().size());
    }

    @Test
    public void noNetworkShowsTheBannerThatOpensNonetworkActivity() {
        View banner = home.findViewById(R.id.rl_nonet);
        // The banner is hidden while the shadow network is connected; with the active network
        // cleared, a login tap makes it visible, and tapping the banner opens NonetworkActivity.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        home.findViewById(R.id.btn_login).performClick();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(NonetworkActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
