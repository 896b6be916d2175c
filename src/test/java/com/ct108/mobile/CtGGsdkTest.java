/*
 * Robolectric tests for CtGGsdk that use a recorder listener, which logs each plug-in event as
 * code/adType and then passes it on. Each test initialises the SDK with the application and a
 * fresh activity, then checks the exact event sequence. Type 1 yields codes 1 then 3, type 3
 * yields 6 then 7, and type 7 yields 11. With no active network, types 2, 3 and 4 each yield code
 * 2. A splash plug-in driven directly reports failure and hides its view, and with a null listener
 * events are dropped while showNoTsDialog still reports 100 to its own listener.
 */
package com.ct108.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.ct108.mobile.gg.CtGGSdkPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CtGGsdkTest {
    /**
     * JUnit creates a new test object for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    /** records each plug-in event as "code/adType" */
    private final CtGGCallbackListener recorder = new CtGGCallbackListener() {
        @Override
        public void onAdCallBack(int code, int adType, String message) {
            events.add(code + "/" + adType);
            // Passes each event to the base class after recording it, so the base handling still
            // runs.
            super.onAdCallBack(code, adType, message);
        }

        // Left empty, so only the three-argument path records anything.
        @Override
        protected void onAdCallBack(int errorCode, String errorMessage) {
        }
    };

    @Before
    public void setUp() {
        // The application is set before initWithCallback receives the activity and the recorder.
        CtGGsdk.initApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CtGGsdk.initWithCallback(activity, recorder);
    }

    @Test
    public void bannerLoadsAndShows() {
        CtGGsdk.loadCtGG(1, null);
        assertEquals(Arrays.asList("1/1", "3/1"), events);
    }

    @Test
    public void unsupportedTypeIsRefused() {
        CtGGsdk.loadCtGG(7, null);
        assertEquals(Arrays.asList("11/7"), events);
    }

    @Test
    public void rewardedVideoPlaysWhenLoaded() {
        CtGGsdk.loadCtGG(3, null);
        assertEquals(Arrays.asList("6/3", "7/3"), events);
    }

    @Test
    public void failedLoadsReportTheRequestedType() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the loads fail; each failure event keeps the type that
        // was requested.
        shadowOf(cm).setActiveNetworkInfo(null);
        CtGGsdk.loadCtGG(2, null);
        CtGGsdk.loadCtGG(3, null);
        CtGGsdk.loadCtGG(4, null);
        assertEquals(Arrays.asList("2/2", "2/3", "2/4"), events);
    }

    @Test
    public void failedSplashIsReportedAndHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This plug-in is created and wired directly rather than through CtGGsdk, with the same
        // recorder.
        CtGGSdkPlugin splash = new CtGGSdkPlugin();
        splash.onApplicationCreate(RuntimeEnvironment.getApplication());
        splash.initWithCallback(activity, recorder);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        splash.showCtGG(7, null);
        assertEquals(Arrays.asList("2/7"), events);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content view is expected to be the splash view, now hidden.
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void noListenerDropsEvents() {
        // Re-initialising with a null listener replaces the recorder, so the type 1 load records
        // nothing.
        CtGGsdk.initWithCallback(Robolectric.buildActivity(Activity.class).setup().get(), null);
        CtGGsdk.loadCtGG(1, null);
        CtGGsdk.showNoTsDialog(new CtGGCallbackListener() {
            @Override
            protected void onAdCallBack(int errorCode, String errorMessage) {
                events.add("end " + errorCode);
            }
        });
        // Only the dialog's own listener fires, with code 100.
        assertEquals(Arrays.asList("end 100"), events);
    }
}
