// Stand-in for the X5 browser engine (a renderer, not served): WebView hands android.webkit's events on to it.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int progress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
