package com.elvirio.eruiMall.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvirio.base.activity.BaseActivity;

/**
 * WebView for the H5 pages: JavaScript and DOM storage on, links open inside the view. The given
 * title goes into the screen's title bar; without one, the page's own title is shown there. Office
 * documents (shown through the online viewer) may be zoomed.
 */
public class Html5WebView extends WebView {

    private final BaseActivity activity;
    private final String title;

    @SuppressLint("SetJavaScriptEnabled")
    public Html5WebView(BaseActivity activity, String title, boolean isOffice) {
        super(activity);
        this.activity = activity;
        this.title = title;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(isOffice);
        settings.setBuiltInZoomControls(isOffice);
        settings.setDisplayZoomControls(false);
        setWebViewClient(new WebViewClient());
        showTitle(title);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(Html5WebView.this.title)) {
                    showTitle(pageTitle);
                }
            }
        });
    }

    private void showTitle(String text) {
        if (!TextUtils.isEmpty(text) && activity.getTitleBar() != null && !activity.isFinishing()) {
            activity.getTitleBar().setTitle(text);
        }
    }

    /**
     * Sets the screen's own client (page start/finish handling); links still open inside the view
     * unless that client overrides them.
     */
    public void setMyWebViewClient(WebViewClient client) {
        setWebViewClient(client != null ? client : new WebViewClient());
    }
}
