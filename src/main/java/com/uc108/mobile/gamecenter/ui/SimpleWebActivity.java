/*
 * An Activity that shows a single web page, taking its URL and toolbar title from the launching
 * Intent and rendering the page in a com.tencent.smtt WebView. onCreate calls initUrl, initView
 * and initData in that order, because the toolbar title and the URL must be read before they are
 * shown and loaded. The WebViewClient keeps http and https navigation inside the view and hands
 * other schemes to the system. The WebChromeClient drives the progress bar and hides the empty
 * view when a load completes. The isError flag links the two: a load error keeps the failure view
 * up through the next 100% progress.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.RequestUtils;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public class SimpleWebActivity extends Activity{


    protected ImageButton mBackIBtn;
    protected String toolBarName;
    protected EmptyView mEmptyView;
    /**
     * The empty default is overwritten by initUrl with whatever getStringExtra returns, which can
     * be null; initData finishes the Activity in that case.
     */
    protected String url="";
    protected TextView toolBarTV;
    protected RelativeLayout rlToolbar;
    protected WebView webView;
    private String code;
    /**
     * Set in onReceivedError and read then cleared when progress reaches 100, so it covers one
     * load at a time.
     */
    private boolean isError=false;

    public static final String TYPE_TOOLBARNAME="toolBarName";
    public static final String TYPE_URL="webviewUrl";
    /**
     * Key of a boolean extra read into isFromNewnewsletterDialog; it defaults to false when
     * absent.
     */
    public static final String TYPE_ISFROMNEWNEWSLETTER="type_isfromnewnewsletter";
    /**
     * 是否是从新闻弹框点击进入
     */
    private boolean isFromNewnewsletterDialog;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simpleactivity);
        initUrl();
        initView();
        initData();
    }

    protected void initUrl(){
        Intent intent=getIntent();
        // An Intent that carries TYPE_URL uses the TYPE_* keys; otherwise the URL and title come
        // from the "3" and "foundname" extras, and url stays null if neither key is set.
        if(intent.getStringExtra(TYPE_URL)!=null){
            url=intent.getStringExtra(TYPE_URL);
            toolBarName=intent.getStringExtra(TYPE_TOOLBARNAME);
            code=intent.getStringExtra("code");
        }else{
            url=intent.getStringExtra("3");
            toolBarName=intent.getStringExtra("foundname");
            code=intent.getStringExtra("code");
        }
        isFromNewnewsletterDialog=intent.getBooleanExtra(TYPE_ISFROMNEWNEWSLETTER,false);
    }

    protected void initView() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("COM_SHARETO_WX");

        progressBar=findViewById(R.id.myProgressBar);
        mEmptyView=findViewById(R.id.empty_view);
        toolBarTV=findViewById(R.id.toolbar_tv);
        // toolBarName may be null or empty here, in which case onReceivedTitle later puts the
        // page's own title in the toolbar.
        toolBarTV.setText(toolBarName);
        mBackIBtn=findViewById(R.id.ibtn_back);
        rlToolbar=findViewById(R.id.toolbar_rl);
        mBackIBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleWebActivity.this.finish();
                // Called after finish so the closing screen uses these enter and exit animations
                // instead of the default ones.
                overridePendingTransition(R.anim.activity_stay,R.anim.activity_finsh);
            }
        });
    }



    protected void initData() {
        LogUtil.i("zht","url:"+url);
        mEmptyView.setNoLoading();
        webView=findViewById(R.id.wv_base);
        webView.getSettings().setBuiltInZoomControls(true); // 可以缩放
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images stay blocked until onProgressChanged sees 100, so the first load fetches text
        // first.
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // debug版本才开启 x5webview的控制台
        if(!RequestUtils.IS_RELEASE){
            // This is a static call, so debugging is turned on for every WebView in the process,
            // not just this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            // Fixes page text at 100% so the system font size setting does not scale it.
            webView.getSettings().setTextZoom(100);
        }
        // Checked after the settings are applied but before any client is installed, so a missing
        // URL loads nothing.
        if(url==null){
            finish();
            return;
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webView == null) {
                    return false;
                }
                LogUtil.i("zht","shouldOverrideUrlLoading:"+url);
                // Uses contains rather than startsWith, so any URL with "tel:" anywhere in it is
                // consumed with nothing loaded or launched.
                if (url.contains("tel:")) {
                    return true;
                }
                try {
                    // "https" has no colon after it, so any URL that begins with those letters
                    // stays in the view; a scheme such as "mailto:" goes to the system with
                    // ACTION_VIEW.
                    if(url.startsWith("http:")||url.startsWith("https")) {
                        view.loadUrl(url);
                    }else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    // No app takes this link: the web view is kept from loading a scheme it can't.
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.i("zht","onPageFinished");
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler,
                                           SslError error) {
                if (view == null) {
                    return;
                }
                LogUtil.i("zht","onReceivedSslError");
                // Every certificate error cancels the load, and no path calls proceed.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                if (webView == null) {
                    return;
                }
                LogUtil.i("zht","onReceivedError");
                isError = true;
                mEmptyView.setVisibility(View.VISIBLE);
                // The retry reloads failingUrl, which can be a later page than the url field.
                mEmptyView.setReload(R.string.load_fail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl(failingUrl);
                        mEmptyView.setNoLoading();
                    }
                });
            }
        });


        // 注册系统事件，webView等待加载完成
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                LogUtil.d("cdh + webview progress : " + progress);
                if (webView == null) {
                    return;
                }
                // Values 0 to 99 show and advance the bar; only 100 hides it and ends the load.
                if (progress != 100) {
                    if(progressBar.getVisibility() == View.GONE || progressBar.getVisibility() == View.INVISIBLE){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);//设置进度值
                }else {
                    progressBar.setVisibility(View.GONE);
                    webView.getSettings().setBlockNetworkImage(false);
                    // Example: an error mid-load sets isError, so at 100 the failure view stays
                    // visible; isError is then reset, so a successful retry hides it.
                    if (!isError && NetUtils.hasNetWork()) {
                        mEmptyView.setVisibility(View.GONE);
                    }
                    isError = false;
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page title is used only when the Intent gave no toolbar name.
                if(TextUtils.isEmpty(toolBarName)){
                    toolBarTV.setText(title);
                }
            }
        });

        // 判断网络,没网络的时候显示空
        if(!NetUtils.hasNetWork()){
            // The failure view is shown up front, but loadUrl below still runs, so a page may load
            // underneath it.
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setReload(R.string.load_fail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl(url);
                    mEmptyView.setNoLoading();
                }
            });
        }
        webView.loadUrl(url);
        LogUtil.d("cdh x5core " + webView.getX5WebViewExtension());
    }


}
