package com.dalsalin.jacket.photo.suit.editor.Motion.Crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The three bitmaps of the motion effect: the picked photo, its cut-out and the cut-out's mask.
 * Each is kept in memory and as a PNG under the app's files (not the cache, which the screens
 * wipe in onStop), so a getter still answers after the process was restarted. Setting null
 * forgets the bitmap and deletes its file.
 */
public final class StoreManager {
    private static final String FOLDER = "motion";
    private static final String ORIGINAL = "original.png";
    private static final String CROPPED = "cropped.png";
    private static final String MASK = "cropped_mask.png";

    private static Bitmap original;
    private static Bitmap cropped;
    private static Bitmap mask;

    private StoreManager() {
    }

    public static synchronized void setCurrentOriginalBitmap(Context context, Bitmap bitmap) {
        original = bitmap;
        write(context, ORIGINAL, bitmap);
    }

    public static synchronized Bitmap getCurrentOriginalBitmap(Context context) {
        if (original == null) {
            original = read(context, ORIGINAL);
        }
        return original;
    }

    public static synchronized void setCurrentCropedBitmap(Context context, Bitmap bitmap) {
        cropped = bitmap;
        write(context, CROPPED, bitmap);
    }

    public static synchronized Bitmap getCurrentCropedBitmap(Context context) {
        if (cropped == null) {
            cropped = read(context, CROPPED);
        }
        return cropped;
    }

    public static synchronized void setCurrentCroppedMaskBitmap(Context context, Bitmap bitmap) {
        mask = bitmap;
        write(context, MASK, bitmap);
    }

    public static synchronized Bitmap getCurrentCroppedMaskBitmap(Context context) {
        if (mask == null) {
            mask = read(context, MASK);
        }
        return mask;
    }

    private static File file(Context context, String name) {
        return new File(new File(context.getFilesDir(), FOLDER), name);
    }

    private static void write(Context context, String name, Bitmap bitmap) {
        File file = file(context, name);
        if (bitmap == null) {
            file.delete();
            return;
        }
        File folder = file.getParentFile();
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap read(Context context, String name) {
        File file = file(context, name);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
