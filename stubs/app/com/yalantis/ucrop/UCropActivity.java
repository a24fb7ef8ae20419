// Stand-in for uCrop's crop screen (not served): crops the source image around its centre to the
// requested aspect ratio, scales it down to the maximum size, writes it to the output Uri in the
// requested format and returns that Uri. It shows no screen of its own.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String TAG = "UCropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("not an image: " + input);
            }
            Bitmap cropped = crop(source, intent.getExtras());
            String formatName = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
            Bitmap.CompressFormat format = formatName == null
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(format, 90, out);
            }
            // Only the output Uri comes back here, while uCrop also adds the crop's aspect ratio,
            // size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "crop failed", e);
            // A failed crop ends with RESULT_CANCELED and no cause, unlike uCrop, which returns
            // its own error result code with the exception in an extra.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap crop(Bitmap source, Bundle extras) {
        int width = source.getWidth();
        int height = source.getHeight();
        float ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        int maxX = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (cropped.getWidth() > maxX || cropped.getHeight() > maxY)) {
            float scale = Math.min(maxX / (float) cropped.getWidth(), maxY / (float) cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return cropped;
    }
}
