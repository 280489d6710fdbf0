/*
 * Lets the user name a new group and optionally pick an avatar, then creates the group through
 * GroupDao and returns it to the caller. The avatar flow runs in order: a dialog choice is stored
 * in pos, a permission check leads to toOperate, which opens the camera or the album. The picture
 * comes back through onActivityResult, goes to the system cropper, and is then compressed on a
 * background thread. The compressed file is kept in compressionFile and read by createGroup. The
 * member ids come from the launching Intent.
 */
package com.elvirio.eruiMall.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.CreateReq;
import com.elvirio.base.bean.api.group.CreateRes;
import com.elvirio.base.bean.api.group.GroupInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseSystem;
import com.elvirio.base.util.ImageFactory;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.PermissionUtil;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.GroupDao;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_creategroup)
public class CreateGroupActivity extends BaseActivity {

    @ViewInject(R.id.img_avatar)
    private ImageView img_avatar;

    @ViewInject(R.id.ed_create_name)
    private EditText ed_create_name;

    @ViewInject(R.id.btn_sure)
    private TextView btn_sure;

    /**
     * Index of the dialog item (0 camera, 1 album), kept in a field so toOperate can read it again
     * after an asynchronous permission grant in onRequestPermissionsResult.
     */
    private int pos;
    /**
     * Target file handed to the camera in toOperate; the REQUEST_CAMERA branch of onActivityResult
     * reads it back, so it must be set before the camera returns.
     */
    public File tempFile;
    private File compressionFile;
    /**
     * Carries the compression result from the worker thread to the UI-thread Runnable, because the
     * local outFile is reassigned and so cannot be captured by the inner class.
     */
    File finalOutFile;
    /**
     * Holds the source picture first and then the Uri that jumpToCropPhoto returns, which
     * startCompressImg later resolves to a path.
     */
    private Uri photoUri;

    @Override
    protected void init() {
        // Member ids passed by the caller; createGroup turns them into the request's member array,
        // so the caller must supply this extra.
        userIdlist = (List<String>) getIntent().getSerializableExtra(BaseIntentFlag.OBJ_LIST);


    }

    @Override
    protected void loadData() {

    }

    List<String> userIdlist;
    List memberIds = new ArrayList<>();

    private String group_name;


    @Event({R.id.img_avatar, R.id.btn_sure})
    private void click(View view) {
        switch (view.getId()) {

            case R.id.img_avatar:
                final SelectDialog dialog = new SelectDialog(this, getResources().getStringArray(R.array.upload_select));
                dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Saved before the permission request so that the permission callback
                        // knows which action to run.
                        pos = position;
                        dialog.dismiss();
                        // Position 0 asks for the camera permission and any other position asks
                        // for the photo permission, with the position used as the request code;
                        // when permission is already held the action runs at once.
                        boolean isHasPermission = PermissionUtil
                                .applyPermission(CreateGroupActivity.this, position == 0 ?
                                                PermissionUtil.PER_CAMERA : PermissionUtil.PER_SELECT_PHOTO,
                                        position);
                        if (isHasPermission) {
                            toOperate();
                        }
                    }
                });
                break;

            case R.id.btn_sure:
                // Trimmed so that a name of only spaces counts as empty and shows the field's hint
                // as the warning instead of creating a group.
                group_name = ed_create_name.getText().toString().trim();

                if (TextUtils.isEmpty(group_name)) {
                    showToast(ed_create_name.getHint());
                } else {
                    createGroup();
                }
                break;
        }
    }


    @Override
    protected String initTitle() {
        return getString(R.string.title_creatgroup);
    }

    private void toOperate() {
        // Only positions 0 and 1 do anything, so any other dialog item is ignored.
        if (pos == 0) { // 拍照
            tempFile = new File(Environment.getExternalStorageDirectory(),
                    BaseSystem.getPhotoFileName());
            BaseSystem.jumpToSysCamera(this, tempFile); // 传递文件到相机中，可以直接拿到数据
        } else if (pos == 1) { // 从相册选择
            BaseSystem.jumpToSysAlbum(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(this,
                requestCode, permissions, grantResults);
        if (isOpenPermission) {
            toOperate();
        }
    }

    private void startCompressImg(int requestCode) {
        // Crop code 102 follows a camera shot whose Uri is a file Uri, so its path is used
        // directly; code 103 (album) resolves the path through BaseSystem.getRealPathFromURI.
        String imagePath = requestCode == 102 ? photoUri.getPath() : BaseSystem.getRealPathFromURI(this, photoUri);
        showProgress(getString(R.string.uploading_img), true, true);
        // Compression is file I/O and runs off the UI thread; the progress dialog stays up until
        // the UI-thread Runnable hides it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File outFile = null;
                try {
                    if (!TextUtils.isEmpty(imagePath)) {
                        File file = new File(imagePath);
                        if (file.exists()) {
                            String outFilePath = BaseSystem.getImgPath() + File.separator +
                                    BaseSystem.getPhotoFileName(imagePath);
                            ImageFactory.compressAndGenImage(imagePath, outFilePath, BaseConstants.UPLOAD_MAX_SIZE, false);
                            outFile = new File(outFilePath);
                            Logger.i(outFilePath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    outFile = null;
                }
                // Stays null if the path is empty, the file is missing or compression throws, and
                // the UI step then shows the failure toast.
                finalOutFile = outFile;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hideProgress();
                        if (finalOutFile == null) {
                            showToast(getString(R.string.fail_compress_img));
                        } else {
                            setCompressionFile(finalOutFile);
                            String path = "file://" + finalOutFile.getPath();

                            ImageUtil.showAvatar(img_avatar, path);
                        }
                    }
                });
            }
        }).start();
    }

    public void setCompressionFile(File compressionFile) {
        this.compressionFile = compressionFile;
    }


    public void setInfoResult(String avatarPath) {
        Intent intent = new Intent();
        intent.putExtra(BaseIntentFlag.PATH, avatarPath);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            data.getStringExtra(BaseIntentFlag.STR);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BaseSystem.REQUEST_ALBUM: // 相册
                    if (data != null) {
                        // Below KitKat the album Uri is used as returned; from KitKat on it is
                        // turned into a real file path and wrapped as a file Uri before cropping.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            photoUri = data.getData();
                        } else {
                            String path = BaseSystem.getRealPathFromURI
                                    (this, data.getData());
                            photoUri = Uri.fromFile(new File(path));
                        }
                        if (photoUri != null) { // 跳转裁剪
                            // Request code 103 marks a crop that started from the album, so
                            // startCompressImg uses the path lookup for it.
                            photoUri = BaseSystem.jumpToCropPhoto(this, photoUri, 103);
                        }
                    }
                    break;
                case BaseSystem.REQUEST_CAMERA: // 拍照
                    // Builds the Uri from the file set in toOperate, then crops with code 102.
                    photoUri = Uri.fromFile(tempFile);
                    photoUri = BaseSystem.jumpToCropPhoto(this, photoUri, 102);
                    break;
                // Both crop codes end in compression; the code is passed on to choose how the path
                // is resolved.
                case 102:
                case 103: // 裁剪后的结果
                    startCompressImg(requestCode);
                    break;
            }
        }
    }
    private void createGroup()
    {
        final CreateReq createReq = new CreateReq();
        createReq.setName(group_name);//群名称
        // Sized to the list so that toArray fills this array instead of allocating a new one; for
        // example, two ids give a length-2 array.
        String[] memberIdArray = new String[userIdlist.size()];
        createReq.setMemberIds(userIdlist.toArray(memberIdArray));//群成员ID
        // The avatar is optional; without a compressed file the request carries no portrait path.
        if (compressionFile != null) {
            createReq.setPortraitUri(compressionFile.getPath());//群组头像图片
        }
        createReq.setType(1);
        GroupDao.create(CreateGroupActivity.this, createReq, new BaseCallBack<CreateRes>() {
            @Override
            public void onSuccess(CreateRes res) {
                // Builds the result from the new id returned by the server, the name typed here
                // and type 1 (the same type sent in the request), and hands it back as RESULT_OK
                // before closing.
                GroupInfo groupInfo=new GroupInfo();
                groupInfo.setId(res.getId());
                groupInfo.setDisplayName(group_name);
                groupInfo.setType(1);
                setResult(Activity.RESULT_OK,new Intent().putExtra(BaseIntentFlag.OBJ,groupInfo));

                finish();
            }
        });



    }
}
