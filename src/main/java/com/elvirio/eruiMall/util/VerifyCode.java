/*
 * Produces an image captcha and keeps its text for getCode. createBitmap picks four characters,
 * stores them in the code field and paints them rotated over a light background with random lines
 * on top. One instance is shared through getInstance, so every createBitmap call replaces the code
 * the previous picture showed.
 */
package com.elvirio.eruiMall.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha: draws four random letters and digits on a noisy bitmap and remembers them for
 * the check (getCode).
 */
public class VerifyCode {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LENGTH = 4;

    private static VerifyCode instance;
    private final Random random = new Random();
    private String code = "";

    public static synchronized VerifyCode getInstance() {
        if (instance == null) {
            instance = new VerifyCode();
        }
        return instance;
    }

    /**
     * Makes a new code and returns its picture.
     */
    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // save and restore keep each rotation to one letter; without them the tilts would add
            // up across the letters.
            canvas.save();
            // Letters sit 44 px apart from x = 20 (20, 64, 108, 152), with the baseline between 56
            // and 65 and a tilt of -15 to 14 degrees around that point.
            float x = 20 + i * 44;
            float y = 56 + random.nextInt(10);
            canvas.rotate(random.nextInt(30) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The code drawn by the last createBitmap call.
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines stay darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
