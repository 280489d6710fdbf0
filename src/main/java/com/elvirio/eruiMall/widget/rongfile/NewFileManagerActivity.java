/*
 * Gathers the files under two public storage folders into one list sorted by modification time,
 * shows it through an inner adapter, and lets the user toggle files into a set. The title-bar
 * button turns that set into the activity result. The list files backs the adapter, so the
 * positions passed to tap handlers index it directly. selected holds the checked files, and
 * getView reads it to draw each checkbox. loadData rebuilds files from scratch on each call and
 * leaves selected as it is.
 */
package com.elvirio.eruiMall.widget.rongfile;

import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.DataCleanManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.model.FileInfo;

/**
 * File picker for inquiry attachments (JumpUtil.jumpToImFileManager, request 100): lists the files
 * of the external storage's Download and Documents folders (and their sub-folders), newest first.
 * Files are checked by tapping (at most BaseConstants.MAX_SELECT_FILE MB each); the title-bar
 * button returns them as extra "sendSelectedFiles", a HashSet of FileInfo (path and name), with
 * RESULT_OK.
 */
@ContentView(R.layout.activity_file_manager)
public class NewFileManagerActivity extends BaseActivity {
    /** Result extra: HashSet&lt;FileInfo&gt; of the checked files. */
    public static final String EXTRA_SELECTED_FILES = "sendSelectedFiles";
    /**
     * Depth counts folders below the starting folder: files in the start folder (depth 0) and in
     * two levels of sub-folders are listed, and deeper folders are skipped.
     */
    private static final int MAX_DEPTH = 3;

    @ViewInject(R.id.lv_file_manager)
    private ListView lv_file_manager;
    @ViewInject(R.id.tv_file_empty)
    private TextView tv_file_empty;

    /**
     * Backing list of the adapter; its order, set in loadData, is the row order.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * File equality is by path, so tapping the same file again finds it and removes it.
     */
    private final HashSet<File> selected = new HashSet<>();
    private final FileAdapter adapter = new FileAdapter();

    @Override
    protected String initTitle() {
        // The title bar's right button is the confirm action; the returned string becomes the
        // screen title.
        getTitleBar().setRightBtnText(R.string.btn_sure);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelected();
            }
        });
        return getString(R.string.file_manager_title);
    }

    @Override
    protected void init() {
        lv_file_manager.setAdapter(adapter);
        lv_file_manager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A checked file can always be unchecked; an unchecked one is added only if it is
                // within the size limit.
                File file = files.get(position);
                if (selected.contains(file)) {
                    selected.remove(file);
                } else if (file.length() > BaseConstants.MAX_SELECT_FILE * 1024 * 1024) {
                    showToast(getString(R.string.file_manager_too_big, (int) BaseConstants.MAX_SELECT_FILE));
                } else {
                    selected.add(file);
                }
                // Redraws so getView reapplies each checkbox state from selected.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        // Cleared first so a repeated load does not append the same files again.
        files.clear();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), 0);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed to sort newest first; Collections.sort is stable, so
                // files with equal times keep their collection order.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        tv_file_empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Adds the visible files under dir, down to MAX_DEPTH folder levels. */
    private void collect(File dir, int depth) {
        // listFiles returns null when the path is not a readable directory, and the public folder
        // may be null, so both cases stop here.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Names starting with a dot are skipped, whether files or folders, along with
            // everything inside those folders.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                // From depth 2 the next level would be 3, so the walk goes no deeper.
                if (depth + 1 < MAX_DEPTH) {
                    collect(child, depth + 1);
                }
            } else if (child.isFile() && !files.contains(child)) {
                files.add(child);
            }
        }
    }

    private void sendSelected() {
        // With nothing checked, a toast is shown and the activity stays open.
        if (selected.isEmpty()) {
            showToast(getString(R.string.file_manager_none));
            return;
        }
        HashSet<FileInfo> infos = new HashSet<>();
        for (File file : selected) {
            FileInfo info = new FileInfo();
            info.setFilePath(file.getAbsolutePath());
            info.setFileName(file.getName());
            infos.add(info);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_FILES, infos);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Type icon from the file name's extension. */
    private static int iconOf(String name) {
        // Lowercased with a fixed locale so the match ignores case whatever the device language,
        // e.g. REPORT.PDF gets the pdf icon.
        String n = name.toLowerCase(Locale.US);
        if (n.endsWith(".pdf")) {
            return R.mipmap.erui_file_pdf;
        } else if (n.endsWith(".doc") || n.endsWith(".docx") || n.endsWith(".txt") || n.endsWith(".wps")) {
            return R.mipmap.erui_word;
        } else if (n.endsWith(".ppt") || n.endsWith(".pptx")) {
            return R.mipmap.erui_ppt;
        }
        // Any other extension, or none, gets the generic icon.
        return R.mipmap.erui_orther;
    }

    private class FileAdapter extends BaseAdapter {
        /**
         * One formatter per adapter, reused for every row.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public File getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated once, and its views are injected into a Holder kept in the
            // tag; a recycled row reuses that Holder.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(NewFileManagerActivity.this).inflate(R.layout.item_file_manager, parent, false);
                x.view().inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            File file = files.get(position);
            // The checkbox state is taken from selected on every bind, since a recycled row still
            // shows the previous file's state.
            holder.cb_file_check.setChecked(selected.contains(file));
            holder.iv_file_icon.setImageResource(iconOf(file.getName()));
            holder.tv_file_name.setText(file.getName());
            holder.tv_file_info.setText(DataCleanManager.getFormatSize(file.length()) + "  "
                    + dateFormat.format(new Date(file.lastModified())));
            return convertView;
        }
    }

    /**
     * xUtils injection fills these fields from the item layout by id.
     */
    static class Holder {
        @ViewInject(R.id.cb_file_check)
        CheckBox cb_file_check;
        @ViewInject(R.id.iv_file_icon)
        ImageView iv_file_icon;
        @ViewInject(R.id.tv_file_name)
        TextView tv_file_name;
        @ViewInject(R.id.tv_file_info)
        TextView tv_file_info;
    }
}
