/*
 * Shows a grid of local image paths, followed by a "select photo" cell while the count is below
 * BaseConstants.MAX_IMAGE_NUM. Tapping that cell opens a dialog built from R.array.upload_select.
 * The first choice asks for camera permission and the others ask for photo-select permission. When
 * permission is already granted, the lazily created UploadImgManager carries out the chosen
 * operation. Tapping an image cell opens it full size, and a long press offers delete, which
 * removes the path from the shared list and redraws the grid.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseJumpUtil;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.PermissionUtil;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.UploadImgManager;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ImgGvAdapter extends ArrayAdapter<String> {
    private BaseActivity activity;
    private List<String> mImgList;
    /**
     * Created on first use by getUploadImgManager and bound to this adapter so it can work on the
     * same grid.
     */
    private UploadImgManager imgManager;

    public ImgGvAdapter(BaseActivity activity, List<String> imgList) {
        super(activity, 0, imgList);
        this.activity = activity;
        this.mImgList = imgList;
    }

    /**
     * Returns one instance per adapter, creating it on the first call.
     */
    public UploadImgManager getUploadImgManager() {
        if (imgManager == null) {
            imgManager = new UploadImgManager(activity, this);
        }
        return imgManager;
    }

    /**
     * Returns the list field itself, so a caller's changes show up in the grid on the next redraw.
     */
    public List<String> getmImgList() {
        return mImgList;
    }

    @Override
    public int getCount() {
        // With N paths and N below MAX_IMAGE_NUM the count is N+1, the extra cell being the add
        // cell. Once N reaches the maximum the count is N and the add cell disappears. A null list
        // gives 0.
        int count = 0;
        if (mImgList != null) {
            count = mImgList.size();
            if (count < BaseConstants.MAX_IMAGE_NUM) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts images only, leaving out the add cell. Unlike getCount, it does not guard against a
     * null list.
     */
    public int getImgCount() {
        return mImgList.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // The add cell's position equals the list size, so it yields null here.
        if (mImgList != null && position < mImgList.size()) {
            return mImgList.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gv_img, null);
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position just past the last path is the add cell that getCount appended.
        if (position == mImgList.size()) {
            viewHolder.iv_note_img.setImageResource(R.mipmap.ic_select_photo);
            viewHolder.iv_note_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SelectDialog dialog = new SelectDialog(activity, activity.getResources().getStringArray(R.array.upload_select));
                    dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            dialog.dismiss();
                            boolean isHasPermission = PermissionUtil.applyPermission(activity,
                                    i == 0 ? PermissionUtil.PER_CAMERA : PermissionUtil.PER_SELECT_PHOTO, i);
                            // Only when applyPermission reports the permission as held does the
                            // chosen operation run here.
                            if (isHasPermission) {
                                getUploadImgManager().toOperate(i);
                            }
                        }
                    });
                }
            });
            // Removes any long-press delete handler left on a recycled image cell.
            viewHolder.iv_note_img.setOnLongClickListener(null);
        } else {
            final String imgPath = mImgList.get(position);
            ImageUtil.showLocalImg(viewHolder.iv_note_img, imgPath);
            viewHolder.iv_note_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseJumpUtil.jumpToBigImg(activity, 0, imgPath);
                }
            });
            viewHolder.iv_note_img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    String[] options = new String[]{activity.getString(R.string.delete)};
                    final SelectDialog dialog = new SelectDialog(activity, options);
                    dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            dialog.dismiss();
                            // Removes the path at the position this cell was bound with, then
                            // redraws. Dropping below the maximum brings the add cell back.
                            mImgList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    return true;
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the single image view, filled by xUtils injection.
     */
    private static class ViewHolder {
        @ViewInject(R.id.iv_note_img)
        private ImageView iv_note_img;
    }
}
