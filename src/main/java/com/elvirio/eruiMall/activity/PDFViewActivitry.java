/*
 * Downloads a PDF on a background thread from the URL in the intent and renders it into PDFView
 * straight from the response stream; the screen title also comes from the intent. A progress
 * indicator is shown before the download and hidden after a finished render, a render error, a
 * non-200 response, or an IOException. Every UI call from the worker goes through runOnUiThread.
 */
package com.elvirio.eruiMall.activity;

import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.activity.BaseActivity;
import com.elvirio.eruiMall.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pdf_view)
public class PDFViewActivitry extends BaseActivity {

    @ViewInject(R.id.pdf_view)
    private PDFView pdfView;

    @Override
    protected String initTitle() {
        return getIntent().getStringExtra(BaseIntentFlag.TITLE);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
        // A malformed URL makes new URL throw MalformedURLException, an IOException, which ends in
        // the error toast below.
        final String pdfUrl = getIntent().getStringExtra(BaseIntentFlag.PATH);
        Logger.i("Url：" + pdfUrl);
        showProgressNoDim();
        // Network access runs off the main thread, since Android throws
        // NetworkOnMainThreadException for network calls made on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(pdfUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    // Connecting and reading each get 15000 ms, 15 seconds, before an IOException
                    // ends the download.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.connect();

                    // Only HTTP 200 renders the document; any other code is logged and only the
                    // progress indicator is hidden, with no toast.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        pdfView.fromStream(is).onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                Logger.i("加载pdf完成");
                                // The loader callbacks touch UI, so hideProgress and the toast are
                                // posted to the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                    }
                                });
                            }
                        }).onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                Logger.e(t, "加载pdf失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        showToast(R.string.error_load_pdf);
                                    }
                                });
                            }
                        }).load();
                    } else {
                        Logger.i("responseCode:" + connection.getResponseCode());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                    }
                } catch (final IOException e) {
                    // Connection and read failures hide the progress indicator and show the
                    // load-error text prefixed with "Error:".
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("Error:" + getString(R.string.error_load_pdf));
                            hideProgress();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
