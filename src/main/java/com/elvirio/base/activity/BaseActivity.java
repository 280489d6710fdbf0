package com.elvirio.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvirio.base.R;
import com.elvirio.base.widget.TitleBar;

import org.xutils.common.Callback;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate puts up the frame (layout base_activity: root
 * activity_base_content holding the TitleBar and a content frame), injects the xUtils
 * annotations of the subclass (its @ContentView layout goes into the content frame, below the
 * title bar), then calls initTitle() (its text becomes the title; null or empty hides the title
 * bar), init() and loadData(). It also offers a progress dialog, toasts, an empty-list hint and
 * cancels the requests registered with setRequest when the screen is destroyed.
 */
public abstract class BaseActivity extends FragmentActivity {
    private TitleBar titleBar;
    private FrameLayout contentFrame;
    private Dialog progressDialog;
    private TextView progressText;
    private final List<Callback.Cancelable> requests = new ArrayList<>();
    private View emptyView;
    private BaseAdapter emptyAdapter;
    private final DataSetObserver emptyObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onInvalidated() {
            updateEmptyView();
        }
    };

    /** @return the title text, or null/empty for a screen without the title bar */
    protected abstract String initTitle();

    /** Sets up the views (after injection and initTitle). */
    protected abstract void init();

    /** Loads the screen's data (after init). */
    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.base_activity);
        titleBar = findViewById(R.id.base_title_bar);
        contentFrame = findViewById(R.id.base_content_frame);
        x.view().inject(this);
        String title = initTitle();
        if (TextUtils.isEmpty(title)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setTitle(title);
            titleBar.setVisibility(View.VISIBLE);
        }
        init();
        loadData();
    }

    /** Puts the layout into the content frame, below the title bar (xUtils' @ContentView uses it). */
    @Override
    public void setContentView(int layoutResID) {
        if (contentFrame == null) {
            super.setContentView(layoutResID);
            return;
        }
        contentFrame.removeAllViews();
        emptyView = null;
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        if (contentFrame == null) {
            super.setContentView(view);
            return;
        }
        contentFrame.removeAllViews();
        emptyView = null;
        contentFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    // ---- progress

    public void showProgress() {
        showProgress(null, true, true);
    }

    /** The progress dialog without darkening the screen behind it. */
    public void showProgressNoDim() {
        showProgress(null, true, false);
    }

    /**
     * @param text       text under the spinner, or null for none
     * @param cancelable whether Back closes the dialog
     * @param dim        whether the screen behind is darkened
     */
    public void showProgress(String text, boolean cancelable, boolean dim) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // A screen inside a tab host shows its dialogs through the host's window.
            Activity host = this;
            while (host.getParent() != null) {
                host = host.getParent();
            }
            progressDialog = new Dialog(host, R.style.BaseProgressDialog);
            progressDialog.setContentView(R.layout.base_progress_dialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressText = progressDialog.findViewById(R.id.base_progress_text);
        }
        progressDialog.setCancelable(cancelable);
        if (dim) {
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setProText(text, false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Changes the text of the progress dialog.
     *
     * @param show also show the dialog if it is not showing
     */
    public void setProText(String text, boolean show) {
        if (progressDialog == null) {
            if (show) {
                showProgress(text, true, true);
            }
            return;
        }
        progressText.setText(text);
        progressText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (show && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // ---- toasts

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        showToast((CharSequence) text);
    }

    public void showToast(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastLong(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }

    public void showToastLong(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    // ---- requests

    /** Keeps a running request so that it is cancelled if the screen goes away first. */
    public void setRequest(Callback.Cancelable request) {
        if (request != null) {
            requests.add(request);
        }
    }

    // ---- empty hint

    /**
     * Shows the empty hint (layout my_empty_view) in the middle of the screen's content while
     * adapter has no item; it follows the adapter's later changes.
     */
    public void setEmptyView(BaseAdapter adapter) {
        if (emptyView == null || emptyView.getParent() != contentFrame) {
            emptyView = getLayoutInflater().inflate(R.layout.my_empty_view, contentFrame, false);
            contentFrame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (emptyAdapter != adapter) {
            if (emptyAdapter != null) {
                emptyAdapter.unregisterDataSetObserver(emptyObserver);
            }
            emptyAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(emptyObserver);
            }
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = emptyAdapter == null || emptyAdapter.getCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        for (Callback.Cancelable request : requests) {
            if (!request.isCancelled()) {
                request.cancel();
            }
        }
        requests.clear();
        if (emptyAdapter != null) {
            emptyAdapter.unregisterDataSetObserver(emptyObserver);
            emptyAdapter = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
