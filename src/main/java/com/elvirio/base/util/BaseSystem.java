package com.elvirio.base.util;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.elvirio.base.BaseApplication;
import com.elvirio.base.R;
import com.elvirio.base.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files and system screens for pictures: names and folders under external storage, the camera,
 * the album and the crop screen. Request codes used by the callers: album 100, camera 101, crop
 * the one passed to jumpToCropPhoto.
 */
public class BaseSystem {
    /** Authority of the app's FileProvider (manifest; paths in res/xml/file_paths.xml). */
    public static final String FILE_PROVIDER = "com.elvirio.eruiMall.fileprovider";
    public static final int REQUEST_ALBUM = 100;
    public static final int REQUEST_CAMERA = 101;
    private static final String ROOT = "eruiMall";

    /** A new file name for a photo, e.g. IMG_20240101_120000_123.jpg. */
    public static String getPhotoFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /** A new file name for a processed copy of srcPath; distinct for distinct sources. */
    public static String getPhotoFileName(String srcPath) {
        String name = new File(String.valueOf(srcPath)).getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return base + "_" + Integer.toHexString(String.valueOf(srcPath).hashCode()) + "_"
                + System.currentTimeMillis() + ".jpg";
    }

    /** Folder for the app's pictures (created if missing). */
    public static String getImgPath() {
        return dir("images");
    }

    /** Folder for downloaded files (created if missing). */
    public static String getDownloadFilePath() {
        return dir("download");
    }

    private static String dir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), ROOT), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A Uri another app may use for file: a content Uri from Android 7.0 on. */
    public static Uri getShareUri(BaseActivity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
        }
        return Uri.fromFile(file);
    }

    /** Opens the camera to take a photo into file; the result comes with request code 101. */
    public static void jumpToSysCamera(BaseActivity activity, File file) {
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getShareUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA);
    }

    /** Opens the album to pick one image; the result (its Uri in getData()) comes with code 100. */
    public static void jumpToSysAlbum(BaseActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_ALBUM);
    }

    /**
     * Opens the system crop screen on uri (square, 1:1) and returns the file Uri the cropped
     * image is written to; the result comes with requestCode.
     */
    public static Uri jumpToCropPhoto(BaseActivity activity, Uri uri, int requestCode) {
        Uri output = Uri.fromFile(new File(getImgPath(), getPhotoFileName()));
        Uri input = uri;
        if ("file".equals(uri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            input = getShareUri(activity, new File(uri.getPath()));
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        start(activity, intent, requestCode);
        return output;
    }

    private static void start(BaseActivity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.showToast(R.string.fail_no_app);
        }
    }

    /**
     * A file path for uri: the path of a file Uri, the media store's path of a content Uri, or
     * else a copy of its content in getImgPath(). Null when nothing can be read.
     */
    public static String getRealPathFromURI(BaseActivity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // No DATA column: fall back to a copy below.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File copy = new File(getImgPath(), getPhotoFileName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Saves bitmap as a JPEG in getImgPath() and tells the media scanner about it. */
    public static void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = new File(getImgPath(), getPhotoFileName());
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            return;
        } finally {
            close(out);
        }
        MediaScannerConnection.scanFile(BaseApplication.getInstance(),
                new String[]{file.getAbsolutePath()}, null, null);
    }

    static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
