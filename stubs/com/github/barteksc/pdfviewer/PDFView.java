/*
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView: the real view renders
 * pages with a native library; this one reads the document, counts its pages and shows a line of
 * text about it.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PDF view: fromStream(in).onLoad(...).onError(...).load() reads the whole stream on the calling
 * thread and closes it. A document starting with "%PDF-" counts as many pages as it has
 * "/Type /Page" objects (not "/Pages"; at least 1): the view shows "PDF document, N pages" and
 * loadComplete(N) is called. Anything else, or an IOException, calls onError. Listeners run on the
 * calling thread; the text is set on the main thread.
 */
public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    private final TextView text;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** Loading options of one document. */
    public class Configurator {

        private final InputStream stream;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            String content;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                stream.close();
                content = out.toString("ISO-8859-1");
            } catch (IOException e) {
                fail(e);
                return;
            }
            if (!content.startsWith("%PDF-")) {
                fail(new IOException("not a PDF document"));
                return;
            }
            int pages = 0;
            for (Matcher m = PAGE.matcher(content); m.find(); ) {
                pages++;
            }
            final int count = Math.max(1, pages);
            Runnable show = new Runnable() {
                @Override
                public void run() {
                    text.setText("PDF document, " + count + " pages");
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                show.run();
            } else {
                new Handler(Looper.getMainLooper()).post(show);
            }
            if (onLoad != null) {
                onLoad.loadComplete(count);
            }
        }

        private void fail(Throwable t) {
            if (onError != null) {
                onError.onError(t);
            } else {
                Log.e("PDFView", "can't load the document", t);
            }
        }
    }
}
