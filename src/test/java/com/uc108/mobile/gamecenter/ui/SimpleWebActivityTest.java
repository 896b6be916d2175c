/*
 * Robolectric tests of SimpleWebActivity. The activity reads its URL and toolbar title from intent
 * extras, and the tests check its progress bar, toolbar title, back button and the empty view that
 * offers a reload. Robolectric's WebView shadow only records the clients it is given, so the tests
 * fire progress, title and error events on them by hand. webView() takes the system WebView out of
 * wv_base as its first child, which works only while wv_base is the X5-style WebView that holds
 * the system view.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {
    /**
     * Nothing here serves this address. The WebView shadow never loads pages and only records the
     * last URL requested, which is what the tests compare.
     */
    private static final String URL = "http://localhost:8090/m/help.html";

    private SimpleWebActivity start(Intent intent) {
        return Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
    }

    private static WebView webView(SimpleWebActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.wv_base)).getChildAt(0);
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class);
    }

    @Test
    public void loadsTheUrlWithTitleProgressAndBack() {
        SimpleWebActivity activity = start(intent().putExtra(SimpleWebActivity.TYPE_URL, URL).putExtra(SimpleWebActivity.TYPE_TOOLBARNAME, "帮助"));
        WebView webView = webView(activity);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.toolbar_tv)).getText().toString());

        ProgressBar progressBar = activity.findViewById(R.id.myProgressBar);
        // At 40 the bar stays visible and shows that progress. At 100 it hides, and with a network
        // present the empty view stays hidden as well.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals(40, progressBar.getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // a given title stays
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "page");
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.toolbar_tv)).getText().toString());

        activity.findViewById(R.id.ibtn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void olderExtrasAndThePageTitle() {
        // The URL is given only under the extra key "3" and still gets loaded. No toolbar-name
        // extra is set, so the page's own title is expected to fill the toolbar.
        SimpleWebActivity activity = start(intent().putExtra("3", URL));
        WebView webView = webView(activity);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "客服中心");
        assertEquals("客服中心", ((TextView) activity.findViewById(R.id.toolbar_tv)).getText().toString());
    }

    @Test
    public void noNetworkShowsReloadThatLoadsAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity is expected to treat the device as offline and show
        // the empty view straight away.
        shadowOf(cm).setActiveNetworkInfo(null);
        SimpleWebActivity activity = start(intent().putExtra(SimpleWebActivity.TYPE_URL, URL));
        WebView webView = webView(activity);
        View emptyView = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        // still no network when the page ends: the empty view stays
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, emptyView.getVisibility());

        // Loading about:blank first changes the last recorded URL. The assertion below therefore
        // proves that the click reloads the original URL rather than reading a stale value.
        webView.loadUrl("about:blank");
        emptyView.performClick();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loadErrorShowsReloadOfTheFailingUrl() {
        SimpleWebActivity activity = start(intent().putExtra(SimpleWebActivity.TYPE_URL, URL));
        WebView webView = webView(activity);
        View emptyView = activity.findViewById(R.id.empty_view);
        // The failing URL differs from the intent's URL, and the reload must use the failing one.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net error", URL + "?page=2");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        // isShown also needs every ancestor to be visible, so this proves that the empty view's
        // second child really appears, not just that its own flag is set.
        assertTrue(((ViewGroup) emptyView).getChildAt(1).isShown());

        emptyView.performClick();
        assertEquals(URL + "?page=2", shadowOf(webView).getLastLoadedUrl());
    }
}
