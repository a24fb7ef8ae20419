/*
 * Publishes an image or video file into the shared MediaStore so it appears in the device gallery,
 * in a folder named after the app's label inside Pictures or Movies. Both methods do their work on
 * a new background thread and return at once, so the caller gets no result; outcomes show only in
 * the "LiveView" log tag. Images are decoded and re-encoded as JPEG into the new entry, while
 * videos are copied byte for byte.
 */
package com.tutk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

public class MediaUtils {
    /**
     * Returns early only on a null context; the file is not checked, so a missing or unreadable
     * file reaches the decode step below and its new row is deleted.
     */
    public static void addImageGallery(final Context context, final File file) {
        if (context == null) return;
        new Thread(() -> {
            Timber.tag("LiveView").d("Set media: %s", file.getAbsolutePath());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE,
                       file.getName());
            // RELATIVE_PATH is a MediaStore column from Android 10 onward; the entry lands under
            // Pictures/ followed by the app label.
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
                       Environment.DIRECTORY_PICTURES + "/" + context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
            values.put(MediaStore.Images.Media.MIME_TYPE,
                       "image/jpeg");

            // A null Uri means the provider refused the row, and the thread ends with nothing
            // written.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                          values);
            if (uri != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap == null) {
                        // Removes the row just inserted, so a failed decode leaves no empty
                        // gallery entry behind.
                        context.getContentResolver().delete(uri, null, null);
                        Timber.tag("LiveView").d("Save image failed: cannot decode %s", file.getAbsolutePath());
                        return;
                    }
                    try (OutputStream os = context.getContentResolver().openOutputStream(uri, "rw")) {
                        // Quality 100 is the highest JPEG setting; the success flag is only
                        // logged.
                        boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        os.flush();
                        Timber.tag("LiveView").d("Save image done: %s", saved);
                    }
                } catch (IOException e) {
                    Timber.tag("LiveView").d("Save image failed: %s", e.getMessage());
                }
            }
        }).start();
    }

    public static void addVideoGallery(final Context context, final File file) {
        // Unlike the image path, a missing file stops here, before any thread or row is created.
        if (context == null || !file.exists()) return;
        new Thread(() -> {
            Timber.tag("LiveView").d("Set media: %s", file.getAbsolutePath());

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE,
                       file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE,
                       "video/mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH,
                       Environment.DIRECTORY_MOVIES + "/" + context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
            values.put(MediaStore.MediaColumns.SIZE,
                       file.length());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME,
                       file.getName());

            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                          values);
            if (uri != null) {
                try (OutputStream os = context.getContentResolver().openOutputStream(uri, "rw");
                     FileInputStream is = new FileInputStream(file)) {

                    int length;
                    // Copies in 65535-byte chunks; the loop stops once read returns -1 at end of
                    // file (or 0), and only positive counts are written.
                    byte[] bytes = new byte[0xFFFF];
                    do {
                        length = is.read(bytes);
                        if (length > 0) {
                            os.write(bytes, 0, length);
                        }
                    } while (length > 0);

                    os.flush();

                    Timber.tag("LiveView").d("Save media done.");
                } catch (IOException e) {
                    Timber.tag("LiveView").d("Save image failed: %s", e.getMessage());
                }
            }
        }).start();
    }
}
