package com.lanvalor.nbunicomcitydistributiondriver.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.View.ImageNewGridActivity;
import com.lanvalor.nbunicomcitydistributiondriver.View.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Picks a photo through the picker grid and makes the upload copy of it. */
public class ImageUtils {
    /** Request code of the photo grid, as in the other photo screens. */
    public static final int REQUEST_CODE_SELECT = 100;
    private static final int MAX_SIDE = 1280;

    /**
     * Camera or album, one photo, answered to the activity's onActivityResult with request 100;
     * only the camera choice adds the "TAKE" extra.
     */
    public static void selectPhoto(final Activity activity) {
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ImagePicker.getInstance().setSelectLimit(1);
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ImageNewGridActivity.class);
                if (position == 0) {
                    intent.putExtra("TAKE", true);
                }
                activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        }, names);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The path of a compressed copy of the photo picked through selectPhoto, or null when the
     * result is not such a pick.
     */
    public static String pickedPath(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SELECT || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return null;
        }
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images == null || images.size() == 0) {
            return null;
        }
        return saveBitmap(activity, images.get(0).path);
    }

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
