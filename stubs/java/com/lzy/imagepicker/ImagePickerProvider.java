// Stand-in for the lzy ImagePicker library: the content provider through which the camera
// writes the photo ImageGridActivity asks for. content://<package>.imagepicker.provider/<name>
// is the file <name> in the device's Pictures folder. A content Uri is what a camera app may be
// handed (a file Uri is refused or rewritten through MediaStore by Android). The manifest
// declares it with grantUriPermissions="true" and exported="false".
package com.lzy.imagepicker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class ImagePickerProvider extends ContentProvider {
    public static Uri uriFor(Context context, File picture) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".imagepicker.provider")
                .appendPath(picture.getName()).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last segment's file name counts, so a Uri cannot reach outside the folder.
        String name = new File(String.valueOf(uri.getLastPathSegment())).getName();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
