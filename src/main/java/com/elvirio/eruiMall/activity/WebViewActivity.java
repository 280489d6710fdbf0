/*
 * Hosts a WebViewFragment built from the intent extras and decides what the back key does for the
 * page it shows. Back either steps back in the web history or closes the screen, and on the supply
 * and demand send or edit pages it asks for confirmation first. On destroy the web view's memory
 * cache is cleared, and activity results and permission answers are forwarded to the fragment.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.T;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_fl_content)
public class WebViewActivity extends BaseActivity {

    /**
     * Created in init; every other method here dereferences it, so they rely on init having run.
     */
    WebViewFragment webViewFragment;

    @Override
    protected String initTitle() {
        // Besides returning the fixed title, this call also sets the message bar colour.
        BaseUtil.setMessageBarColor(this);
        return getString(R.string.user_agreement_title);
    }

    @Override
    protected void init() {
        webViewFragment = WebViewFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, webViewFragment
        ).commit();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // With no web view yet, the back press is swallowed and the screen stays open.
        if(webViewFragment.mWebView!=null){
            // Both the URL and each key are lowercased, so the match ignores case.
            // before any page has loaded, the web view has no URL yet: the one asked for counts
            final String url = (webViewFragment.mWebView.getUrl() != null ? webViewFragment.mWebView.getUrl() : webViewFragment.mUrl).toLowerCase();
            // these pages ask for confirmation before leaving
            boolean isNeedConfirmBack = url.contains(T.WebUrl.SEND_DEMAND.toLowerCase()) || url.contains(T.WebUrl.SEND_SUPPLY.toLowerCase()) || url.contains(T.WebUrl.EDIT_SUPPLY.toLowerCase()) || url.contains(T.WebUrl.EDIT_DEMAND.toLowerCase()) ||
                    url.contains("sendDeinfor".toLowerCase()) || url.contains("needInformation".toLowerCase());
            if(isNeedConfirmBack){
                BaseUtil.showConfirmBackDialog(WebViewActivity.this, new BaseCallBack(){
                    @Override
                    public void onSuccess(Object res) {
                        // After confirming, the send pages close the screen, while the edit pages
                        // and the other two keys go back in the web history when there is any.
                        boolean isNeedFinish = url.contains(T.WebUrl.SEND_DEMAND.toLowerCase()) || url.contains(T.WebUrl.SEND_SUPPLY.toLowerCase());
                        back(isNeedFinish);
                    }
                });
            }else{
                // Unlike the check above, this tests the URL the fragment was opened with, not the
                // current page, so a start URL beginning with URL_HEAD_OFFICE closes the screen
                // even after navigating deeper.
                boolean isNeedFinish = webViewFragment.mUrl.toLowerCase().startsWith(BaseConstants.URL_HEAD_OFFICE.toLowerCase());
                back(isNeedFinish);
            }
        }
    }

    public void back(boolean isFinish){
        // Closes the screen either when asked to or when no history is left, e.g. back(false) on
        // the first page still closes.
        if(!isFinish && webViewFragment.mWebView.canGoBack()){
            webViewFragment.mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if(webViewFragment.mWebView!=null) {
            // Passing false keeps the disk files and clears only the in-memory cache.
            webViewFragment.mWebView.clearCache(false);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled by the base class first, then passed on to the fragment.
        webViewFragment.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment asks through this activity (PermissionUtil), so the answer is passed on to it.
        webViewFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
