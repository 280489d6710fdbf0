/*
 * Lets the user tick picture files and hands their paths back to the caller. loadData walks the
 * public Pictures and DCIM folders on a worker thread, sorts what it finds and passes the result
 * to show on the UI thread, which fills paths and the list in the same order. The row index ties
 * these steps together: paths.get(i) is row i, and the OK handler maps checked rows back through
 * it.
 */
package com.elvirio.base.activity;

import android.content.Intent;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvirio.base.R;
import com.elvirio.base.util.BaseIntentFlag;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Picks pictures from the device: lists the image files under the external Pictures and DCIM
 * folders (newest first) with a check box each. Extra "OBJ_LIST" (ArrayList of paths) preselects;
 * the title bar's OK returns RESULT_OK with the checked paths in "OBJ_LIST".
 */
@ContentView(R.layout.base_floder_choose)
public class FloderChooseActivity extends BaseActivity {
    /**
     * How many levels of subfolders collect enters below each start folder; the start folder is
     * depth 0, so files down to four folders deep are found.
     */
    private static final int MAX_DEPTH = 4;

    @ViewInject(R.id.base_floder_list)
    private ListView listView;
    @ViewInject(R.id.base_floder_empty)
    private View emptyText;

    /**
     * Absolute path of each row, index for index with the adapter's names; show clears and refills
     * it.
     */
    private final List<String> paths = new ArrayList<>();

    @Override
    protected String initTitle() {
        getTitleBar().setRightBtnText(getString(android.R.string.ok));
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                // Keyed by row index, and filled only because init puts the list in
                // multiple-choice mode; a null result counts as nothing chosen.
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked != null && checked.get(i)) {
                        chosen.add(paths.get(i));
                    }
                }
                // When nothing is ticked the result is still RESULT_OK, with an empty list.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(BaseIntentFlag.OBJ_LIST, chosen));
                finish();
            }
        });
        return getString(R.string.base_choose_images);
    }

    @Override
    protected void init() {
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setEmptyView(emptyText);
    }

    @Override
    protected void loadData() {
        showProgress();
        // Listing the folders can be slow, so it runs off the main thread; the list view is
        // touched again only back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 0);
                collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 0);
                File[] sorted = files.toArray(new File[files.size()]);
                Arrays.sort(sorted, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        // Comparing b before a puts the newest first, so files modified at 200 and
                        // 100 come out in that order.
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(sorted);
                    }
                });
            }
        }).start();
    }

    private void show(File[] files) {
        hideProgress();
        // The screen may have closed while the thread ran; the dialog is hidden first in either
        // case.
        if (isFinishing()) {
            return;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<String> names = new ArrayList<>();
        paths.clear();
        for (File file : files) {
            String path = file.getAbsolutePath();
            paths.add(path);
            // The shown name drops the storage root and the slash after it, so
            // "/storage/emulated/0/DCIM/a.jpg" under root "/storage/emulated/0" shows as
            // "DCIM/a.jpg"; other paths show in full.
            names.add(path.startsWith(root) ? path.substring(root.length() + 1) : path);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(BaseIntentFlag.OBJ_LIST);
        if (selected != null) {
            for (String path : selected) {
                // Preselection matches whole absolute paths, and a passed path that was not found
                // on disk is skipped.
                int index = paths.indexOf(path);
                if (index >= 0) {
                    listView.setItemChecked(index, true);
                }
            }
        }
    }

    private static void collect(File dir, List<File> out, int depth) {
        // A missing or unreadable folder gives null here and ends this branch without an error.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Folders whose names start with a dot are skipped, as is any folder beyond
                // MAX_DEPTH.
                if (depth < MAX_DEPTH && !child.getName().startsWith(".")) {
                    collect(child, out, depth + 1);
                }
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        // Locale.US keeps the lower-casing independent of the device language, so ".JPG" still
        // matches.
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".gif") || lower.endsWith(".bmp");
    }
}
