package com.elvirio.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures for upload.
 */
public class ImageFactory {
    /** Longest side a picture is decoded to before compressing (keeps memory bounded). */
    private static final int MAX_SIDE = 1920;

    /**
     * Writes a JPEG copy of the image at imgPath to outPath, lowering the quality and then the
     * size until the file is at most maxSizeKb kilobytes.
     *
     * @param needDelete true to delete the source file once the copy is written
     * @throws IOException when the source is not a readable image or outPath cannot be written
     */
    public static void compressAndGenImage(String imgPath, String outPath, double maxSizeKb,
                                           boolean needDelete) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(imgPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + imgPath);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(imgPath, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + imgPath);
        }
        long maxBytes = (long) (maxSizeKb * 1024);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (bytes.size() <= maxBytes || (bitmap.getWidth() <= 16 && bitmap.getHeight() <= 16)) {
                break;
            }
            if (quality > 30) {
                quality -= 10;
            } else {
                // Quality alone is not enough: scale down and start again at a good quality.
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 3 / 4),
                        Math.max(1, bitmap.getHeight() * 3 / 4), true);
                bitmap.recycle();
                bitmap = smaller;
                quality = 80;
            }
        }
        bitmap.recycle();
        File out = new File(outPath);
        if (out.getParentFile() != null && !out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bytes.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }
        if (needDelete && !new File(imgPath).getAbsolutePath().equals(out.getAbsolutePath())) {
            new File(imgPath).delete();
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
