package com.lanvalor.nbunicomcitydistributiondriver.Utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image loads through Glide with a resource shown while loading and on failure. */
public class GlideUtils {

    /** Loads url into view; placeholder shows while loading and when the load fails or url is null. */
    public static void loadImageView(Context context, String url, int placeholder, ImageView view) {
        if (context instanceof Activity && Utils.isDestroy((Activity) context)) {
            return; // Glide refuses a destroyed activity
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** The same, used for the picker's "add" cell whose path is null: the resource is its image. */
    public static void loadImageViewD(Context context, String path, int res, ImageView view) {
        if (context instanceof Activity && Utils.isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context).load(path).placeholder(res).error(res).fallback(res).into(view);
    }
}
