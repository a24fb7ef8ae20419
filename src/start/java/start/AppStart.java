package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.Backend;
import standin.start.Screens;

/**
 * The app's start (README: {@code mvn -B test -Dtest=AppStart}): Robolectric creates the
 * application from the manifest, the launcher activity starts with the MAIN/LAUNCHER intent against
 * the backend stand-in, and each activity the app starts is started in turn. Every screen reached is
 * printed (activity, visible texts and buttons) and saved as a PNG under target/screens/. No user
 * action is scripted.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {
    private static final String LAUNCHER = "com.au.gartanix.ui.SignInActivity";
    /** How long a screen may take to start the next one (its network answers come first). */
    private static final long SETTLE_MILLIS = 5_000;

    @Test
    public void start() throws IOException {
        Backend.start();
        File dir = new File("target/screens");
        dir.mkdirs();
        Screens screens = new Screens();
        Activity screen = screens.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        for (int n = 1; screen != null && n <= 30; n++) {
            Activity following = screens.next(SETTLE_MILLIS);
            show(n, screen, new File(dir, String.format("%02d-%s.png", n, screen.getClass().getSimpleName())));
            for (Intent intent : screens.outside) System.out.println("  leaves the app: " + intent);
            screens.outside.clear();
            screen = following;
        }
    }

    private static void show(int n, Activity activity, File png) throws IOException {
        System.out.println("== Screen " + n + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished, the app moved on)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView());
        }
        save(root, png);
        System.out.println("  picture: " + png);
    }

    /** The visible texts and buttons under the view, top to bottom. */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof Button || view instanceof CompoundButton) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageButton) {
            System.out.println("  [image button]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View root, File png) throws IOException {
        if (root.getWidth() == 0) {
            DisplayMetrics size = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, size.widthPixels, size.heightPixels);
        }
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
