/*
 * Builds one goods entry for a find-goods request from four text fields and at most one picture,
 * and hands it back to the calling screen. Tapping the add-picture view asks for storage
 * permissions, opens an image selector for a single image, and its result comes back through
 * onActivityResult, which uploads the file with InquiryDao. The upload callback fills the shared
 * fileBean with the returned URL and records the local path in path. Saving goes through a
 * confirmation dialog: if anything was entered or uploaded, the fields and fileBean are packed
 * into goodsSpecification and returned as extra "ADD_GOODS" with result code 1.
 */
package com.elvirio.eruiMall.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.MultiUploadReq;
import com.elvirio.base.bean.api.common.UploadRes;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.base.bean.api.main.FilesAttachBean;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.util.XutlsLoader;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_findgoodsaddgoods)
public class FindGoodsAddGoodsActivity extends BaseActivity {

    @ViewInject(R.id.ed_name)
    private EditText ed_name;// 物品名称
    @ViewInject(R.id.ed_brand)
    private EditText ed_brand;// 品牌
    @ViewInject(R.id.ed_model)
    private EditText ed_model;// 型号
    @ViewInject(R.id.ed_quantity)
    private EditText ed_quantity;// 数量

    /**
     * Container the image selector is told to draw the chosen picture into (setContainer with a
     * limit of one).
     */
    @ViewInject(R.id.layout_ope_count)
    private LinearLayout layout_ope_count;

    private MyDialog myDialog;
    private boolean isSave;// 保存
    private ImageConfig imageConfig;
    /**
     * Local paths of the picture that last uploaded successfully. It is replaced only in the
     * upload callback, handed to the selector as its path list on each open, and a non-empty list
     * alone makes getSaveBoolean pass.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Attachment returned with the goods. Only the upload success callback fills it; if no upload
     * succeeded, it is attached to the result as constructed.
     */
    private FilesAttachBean fileBean = new FilesAttachBean();

    /**
     * One instance per activity; each save overwrites its fields before it is put into the result
     * intent.
     */
    private GoodsSpecification goodsSpecification = new GoodsSpecification();
    private String picUrl;

    @Override
    protected String initTitle() {
        BaseUtil.setMessageBarColor(this);
        return getString(R.string.button_add_goods);
    }

    @Override
    protected void init() {
        myDialog = new MyDialog(this);

        // The title bar's right button is the only path to saveData, so every save passes through
        // the confirmation dialog.
        getTitleBar().setRightBtnText(R.string.save);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

        // Finishing here sets no result, so the caller gets Android's default RESULT_CANCELED
        // instead of the code 1 used by a save.
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindGoodsAddGoodsActivity.this.finish();

            }
        });
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // The same dialog instance is reused, so each call resets its message and both listeners
        // before showing it.
        myDialog.setMessage(R.string.findgoods_if_save);

        myDialog.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });

        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one field or an uploaded picture is required; if everything is blank, a
                // toast is shown and the dialog closes.
                if (getSaveBoolean()) {
                    Intent intent = new Intent();
                    // Name, brand and model are stored untrimmed, although getSaveBoolean checks
                    // them trimmed.
                    goodsSpecification.setName(ed_name.getText().toString());
                    goodsSpecification.setBrand(ed_brand.getText().toString());
                    goodsSpecification.setModel(ed_model.getText().toString());
                    // An empty quantity becomes "0" for both count and qty. Any other text is
                    // copied unchanged, so "abc" is passed on as it is, and " " is kept because
                    // isEmpty does not trim.
                    goodsSpecification.setCount(TextUtils.isEmpty(ed_quantity.getText().toString()) ? "0" : ed_quantity.getText().toString());
                    goodsSpecification.setQty(TextUtils.isEmpty(ed_quantity.getText().toString()) ? "0" : ed_quantity.getText().toString());
                    goodsSpecification.setAttach(fileBean);
                    isSave = true;
                    if (isSave) {
                        intent.putExtra("ADD_GOODS", goodsSpecification);
                        // The caller must test for result code 1, not RESULT_OK (-1), to read the
                        // "ADD_GOODS" extra.
                        setResult(1, intent);
                        finish();
                    } else {
                        Toast.makeText(FindGoodsAddGoodsActivity.this, "Please enter the content", Toast.LENGTH_SHORT).show();
                        isSave = false;
                        myDialog.cancel();
                    }
                } else {
                    Toast.makeText(FindGoodsAddGoodsActivity.this, "Please enter the content", Toast.LENGTH_SHORT).show();
                    isSave = false;
                }
                // Runs on every branch, so the dialog closes whether or not the result was sent.
                myDialog.cancel();
            }
        });

        myDialog.show();
    }

    /**
     * Returns true if any single field is non-blank after trimming, or a picture has been
     * uploaded. Example: only brand " X " gives true; all four fields filled with spaces and no
     * picture gives false.
     */
    private boolean getSaveBoolean() {
        if (!ed_name.getText().toString().trim().isEmpty() || !ed_brand.getText().toString().trim().isEmpty() || (!ed_model
                .getText().toString().trim().isEmpty()) || !ed_quantity.getText().toString().trim().isEmpty() || path
                .size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void loadData() {
        initData();
    }

    private void initData() {

    }

    @Event({R.id.iv_add_findgoods})
    private void findOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_findgoods:
                // 申请存储读写权限后打开图片选择器
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // The selector opens only when this call returns true; otherwise this tap does
                // nothing further.
                if (PermissionCheckUtil.requestPermissions(FindGoodsAddGoodsActivity.this, permissions)) {
                    // The selector allows one image, offers the camera and shows the choice in
                    // layout_ope_count. Its request code must equal the one tested in
                    // onActivityResult, or the picked image is never uploaded.
                    imageConfig = new ImageConfig.Builder(new XutlsLoader())
                            .steepToolBarColor(getResources().getColor(R.color.base_title_bar_bg))
                            .titleBgColor(getResources().getColor(R.color.base_title_bar_bg))
                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                            .titleTextColor(getResources().getColor(R.color.white))
                            .mutiSelect()
                            .mutiSelectMaxSize(1)
                            .setContainer(layout_ope_count, 1, true)
                            .pathList(path)
                            .filePath("/temp")
                            .showCamera()
                            .requestCode(49374)
                            .build();
                    ImageSelector.open(this, imageConfig);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 49374) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The selector returns the chosen local paths under the key "select_result".
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    uploadImg(pathList);
                }
            }
        }

    }

    /**
     * Dismisses the save dialog when the screen pauses, so the dialog's window is not left showing
     * for an activity that is going away.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }


    public void uploadImg(final List<String> filePaths) {
        // Only the first path is used, which matches the selector's one-image limit.
        File file = new File(filePaths.get(0));
        FilesAttachBean filesAttachBean = new FilesAttachBean();
        // If the file is missing, nothing is uploaded and fileBean and path keep their previous
        // values.
        if (file.exists()) {
            try {
                // Takes the text after the last dot: "photo.png" gives "png". With no dot,
                // lastIndexOf returns -1, so the whole name is used: "IMG" stays "IMG".
                String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                filesAttachBean.setAttach_type(extension);
            } catch (Exception e) {
                e.printStackTrace();
            }
            filesAttachBean.setAttach_name(file.getName());
            filesAttachBean.setAttach_group("INQUIRY");

            MultiUploadReq req = new MultiUploadReq();
            req.setUpFile(file);
            // Only onSuccess is overridden here, so on a failed upload fileBean and path keep
            // their earlier values.
            InquiryDao.upLoadFileUpLoad(FindGoodsAddGoodsActivity.this, req, new BaseCallBack<UploadRes>() {
                @Override
                public void onSuccess(final UploadRes res) {
                    // The attachment gets a time-based name, the type "jpg" and the server URL,
                    // whatever the picked file's name and extension are.
                    fileBean.setAttach_name(System.currentTimeMillis() + "");
                    fileBean.setAttach_type("jpg");
                    fileBean.setAttach_url(res.getUrl());
                    // Replacing, not appending, keeps path at one entry, so the selector's next
                    // open and getSaveBoolean reflect the last uploaded picture.
                    path.clear();
                    path.addAll(filePaths);
                }

            });

        }

    }


}
