/*
 * Lists FilesAttachBean attachments, picking each row's icon from the file extension and showing
 * the file name. updateListView sets both the list and viewMode. viewMode 1 hides the delete
 * control; any other mode shows it, and a click removes that row by index and redraws.
 */
package com.elvirio.eruiMall.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.bean.api.main.FilesAttachBean;
import com.elvirio.eruiMall.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发布找货 附件选择列表Adapter
 */
public class FindGoodsAttachAdapter extends BaseAdapter {
    private FragmentActivity context;
    private List<FilesAttachBean> list = new ArrayList<>();
    /**
     * Defaults to 0, so the delete control shows until updateListView says otherwise.
     */
    private int viewMode;

    public FindGoodsAttachAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Holds the passed list by reference, so deletions from a row change the caller's list.
     */
    public void updateListView(List<FilesAttachBean> list,int viewMode) {
        this.list = list;
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the index, not the attachment.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_findgoods_attach, null);
            convertView.setTag(viewHolder);
            x.view().inject(viewHolder, convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (list != null) {
            String attach_name = list.get(position).getAttach_name();
            //附件类型：ppt,pdf,doc,other
            try {
                // The extension is the text after the last '.'; for example "spec.pdf" gives
                // "pdf". A name with no dot yields the whole name and gets the other icon.
                // Matching is case-sensitive and exact, so "PDF" or "pptx" also get the other
                // icon.
                String fileType = attach_name.substring(attach_name.lastIndexOf(".") + 1, attach_name.length());

                if (fileType.equals("ppt")) {
                    viewHolder.iv_file.setBackgroundResource(R.mipmap.erui_ppt);
                } else if (fileType.equals("pdf")) {
                    viewHolder.iv_file.setBackgroundResource(R.mipmap.erui_file_pdf);
                } else if (fileType.equals("doc")) {
                    viewHolder.iv_file.setBackgroundResource(R.mipmap.erui_word);
                } else {
                    viewHolder.iv_file.setBackgroundResource(R.mipmap.erui_orther);
                }
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                viewHolder.iv_file.setBackgroundResource(R.mipmap.erui_orther);
            }
            viewHolder.tv_item_attach_name.setText(attach_name);

            // Visibility and the listener are set on each bind because recycled rows may carry the
            // other mode's state.
            if (viewMode != 1){
                viewHolder.iv_dell.setVisibility(View.VISIBLE);
                viewHolder.iv_dell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the index captured at bind time. The redraw rebinds rows, so
                        // their indices stay current.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }else {
                viewHolder.iv_dell.setVisibility(View.GONE);
            }


        }

        return convertView;
    }


    private class ViewHolder {

        @ViewInject(R.id.tv_item_attach_name)
        private TextView tv_item_attach_name;

        @ViewInject(R.id.iv_file)
        private ImageView iv_file;

        @ViewInject(R.id.iv_dell)
        private TextView iv_dell;
    }

}
