// Stand-in for the camera SDK's FileShare: offers saved files to other apps through a chooser.
package com.tutk.kalaymodule.avmodule.localgallery.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class FileShare {
    public static void sendFiles(Context context, String email, String subject, String text,
                                 ArrayList<String> paths, String mimeType, String dialogTitle) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(Uri.fromFile(new File(path)));
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (!email.isEmpty()) {
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        context.startActivity(Intent.createChooser(send, dialogTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
