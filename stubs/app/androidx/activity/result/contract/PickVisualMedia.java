// Stand-in for androidx.activity 1.6's ActivityResultContracts.PickVisualMedia (the served
// activity 1.2.2 has no photo picker): picks one image or video through Android's
// ACTION_GET_CONTENT and returns its Uri, or null when nothing was picked. Top-level, because a
// class cannot be added inside the library's ActivityResultContracts.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.PickVisualMediaRequest;

public class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {
    /** A kind of media, by MIME type. */
    public static final class VisualMediaType {
        final String mimeType;

        VisualMediaType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    public static final VisualMediaType ImageOnly = new VisualMediaType("image/*");

    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.getMediaType().mimeType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
