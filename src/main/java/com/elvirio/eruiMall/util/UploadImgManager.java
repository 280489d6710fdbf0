/*
 * Lets a BaseActivity pick images, compress them and upload them, handing the server's response to
 * a caller's callback. Paths come from the camera or a folder chooser through onActivityResult.
 * They go into imgList, or into the adapter when one was given. startCompressUpload compresses
 * every path on a worker thread into compressFileList and then, back on the UI thread, uploadImg
 * sends them through CommonDao. The isError flag and compressFileList are shared between the
 * worker thread and the UI-thread step and are reset at the start of each run.
 */
package com.elvirio.eruiMall.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.activity.FloderChooseActivity;
import com.elvirio.base.bean.MultiUploadReq;
import com.elvirio.base.bean.api.Attachment;
import com.elvirio.base.bean.api.common.UploadRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseSystem;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageFactory;
import com.elvirio.base.util.PermissionUtil;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.ImgGvAdapter;
import com.elvirio.eruiMall.dao.CommonDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class UploadImgManager {
	private BaseActivity activity;
	private ImgGvAdapter imgAdapter;
	/**相册的被选择的图片列表*/
	private List<String> imgList;
	/**
	 * Set by the worker thread and read in the UI-thread step that follows it, deciding between
	 * the failure toast and the upload.
	 */
	private boolean isError = false;
	/**
	 * Holds the compressed copies at the same positions as their source paths; the copies are
	 * deleted after a successful upload.
	 */
	private List<File> compressFileList = new ArrayList<File>();

	private File tempFile;

	public UploadImgManager(BaseActivity activity, List<String> imgList) {
		this.imgList = new ArrayList<>();
		this.activity = activity;
		this.imgList = imgList;
	}

	public UploadImgManager(BaseActivity activity, ImgGvAdapter imgAdapter) {
		// Works on the list returned by getmImgList, so the selection shown in the grid is the one
		// compressed and uploaded.
		this(activity, imgAdapter.getmImgList());
		this.imgAdapter = imgAdapter;
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
		// The permission request code doubles as the operation index, so the request must have
		// used 0 (camera) or 1 (album).
		boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(activity, requestCode, permissions, grantResults);
		if(isOpenPermission){
			toOperate(requestCode);
		}
	}
	
	/**跳转到相机拍照或相册*/
	public void toOperate(int operatePos) {
		// 0 opens the camera and 1 opens the folder chooser; any other value does nothing.
		if(operatePos == 0){
			// Kept in tempFile because the camera result (REQUEST_CAMERA) reads the photo path from here.
			tempFile = new File(Environment.getExternalStorageDirectory(),
					BaseSystem.getPhotoFileName());
			BaseSystem.jumpToSysCamera(activity, tempFile);
		}else if(operatePos == 1){
			Intent intent = new Intent(activity, FloderChooseActivity.class);
			// The chooser gets a copy of the current selection so it can show what is already
			// chosen.
			ArrayList<String> tempList = new ArrayList<>(imgList);
			intent.putExtra(BaseIntentFlag.OBJ_LIST, tempList);

			// 105 must match the multi-select case in onActivityResult.
			activity.startActivityForResult(intent, 105);
		}
	}
	
	public void startCompressUpload(final BaseCallBack<UploadRes> uploadCallBack) {
		compressFileList.clear();
		isError = false;
		activity.showProgress(activity.getString(R.string.uploading_img), true, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Stops at the first empty path or missing file and flags an error, so a
					// partial list is never uploaded.
					for (int i = 0; i < imgList.size(); i++) {
						String localPath = imgList.get(i);
						if (!TextUtils.isEmpty(localPath)) {
							File file = new File(localPath);
							if (file.exists()) {
								String outFilePath = BaseSystem.getImgPath() + File.separator
										+ BaseSystem.getPhotoFileName(localPath);
								ImageFactory.compressAndGenImage(localPath, outFilePath, BaseConstants.UPLOAD_MAX_SIZE,
										false);
								// The list was cleared and indices are added in order, so add(i,
								// …) appends and keeps each copy aligned with its source.
								compressFileList.add(i, new File(outFilePath));
								LogUtil.i(outFilePath);
							} else {
								isError = true;
								break;
							}
						} else {
							isError = true;
							break;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					isError = true;
				}
				
				// Progress, toast and upload touch the UI, so the outcome is posted back to the
				// main thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isError) {
							activity.hideProgress();
							activity.showToast(R.string.fail_compress_img);
						} else {
							uploadImg(uploadCallBack);// 压缩成功再上传
						}
					}
				});
			}
		}).start();

	}

	/**上传图片*/
	private void uploadImg(final BaseCallBack<UploadRes> uploadCallBack) {
		// A compressed copy that no longer exists aborts the upload with a toast before any
		// request is made.
		for (File file : compressFileList) {
			if (!file.exists()) {
				activity.hideProgress();
				activity.showToast(R.string.fail_file_no_exist);
				return;
			}
		}

		MultiUploadReq req = new MultiUploadReq();
		req.setFileList(compressFileList);
		CommonDao.upload(activity, req, new BaseCallBack<UploadRes>() {
			@Override
			public void onFailure(BaseActivity baseActivity, String errorMsg) {
				// Progress is hidden here only after the base failure handling has run.
				super.onFailure(baseActivity, errorMsg);
				activity.hideProgress();
			}

			@Override
			public void onSuccess(final UploadRes res) {
				BaseUtil.deleteFile(compressFileList);
				// The callback runs 800 ms later, only if the activity is still alive and the
				// response carries at least one attachment.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(!activity.isFinishing()){
							List<Attachment> attachments = res.getAttachments();
							if(attachments != null && !attachments.isEmpty()){
								if(uploadCallBack != null){
									uploadCallBack.onSuccess(res);
								}
							}
						}
					}
				}, 800);
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results leave the selection unchanged.
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		
		switch (requestCode) {
		case BaseSystem.REQUEST_CAMERA:
			// The camera returns no path in the result; it is rebuilt from tempFile, and nothing
			// is added if toOperate(0) never set it.
			Uri photoUri = tempFile == null ? null : Uri.fromFile(tempFile);
			if (photoUri != null) {
				String path = photoUri.getPath();
				if (imgAdapter != null) {
                    imgAdapter.add(path);
					imgAdapter.notifyDataSetChanged();
				} else {
                    imgList.add(path);
				}
			}
			break;
		case 105:// 多图选择
			if (null != data) {
				ArrayList<String> intentimgPathList = data.getStringArrayListExtra(BaseIntentFlag.OBJ_LIST);
				// An empty or missing list is ignored, so cancelling the chooser keeps the earlier
				// selection.
				if (intentimgPathList != null && !intentimgPathList.isEmpty()) {
					if (imgAdapter != null) {
						// The returned list replaces the contents of the adapter, or without one
						// of imgList.
						imgAdapter.clear();
						imgAdapter.addAll(intentimgPathList);
                    } else {
                        imgList.clear();
                        imgList.addAll(intentimgPathList);
                    }
				}
			}
			break;
		default:
			break;
		}
	}

}
