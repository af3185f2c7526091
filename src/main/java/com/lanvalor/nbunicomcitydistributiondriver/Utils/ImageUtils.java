package com.lanvalor.nbunicomcitydistributiondriver.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Makes the upload copy of a picked photo. */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes srcPath scaled down (powers of two) until its long side is at most 1280 px and writes
     * it as a JPEG into the app's cache dir. Returns the copy's path, or srcPath itself when the
     * file cannot be decoded or written.
     */
    public static String saveBitmap(Context context, String srcPath) {
        if (srcPath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        try {
            File out = File.createTempFile("upload_", ".jpg", context.getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            return out.getPath();
        } catch (IOException e) {
            return srcPath;
        } finally {
            bitmap.recycle();
        }
    }
}
