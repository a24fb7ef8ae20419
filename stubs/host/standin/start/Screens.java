// Stands in for Android's activity manager, which Robolectric leaves out: Robolectric records each
// startActivity but starts nothing. Here the start and the tests start each recorded activity in
// turn, and the result an activity finishes with reaches the activity that asked for it.
package standin.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public final class Screens {
    private final List<Activity> started = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Deque<IntentForResult> pending = new ArrayDeque<>();
    /** An activity started for a result, to the activity that asked and the intent it used. */
    private final Map<Activity, Object[]> askedBy = new HashMap<>();
    /** Intents that leave the app (no activity of it handles them), in the order asked. */
    public final List<Intent> outside = new ArrayList<>();

    private static Context providersOf;

    /**
     * Android creates the manifest's content providers as the app starts (Firebase initialises itself
     * in one); Robolectric leaves them out, so they are created here once per application.
     */
    private static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (providersOf == app) return;
        providersOf = app;
        // A process-wide object of the app outlives Robolectric's application of the previous test;
        // a new process would start it with this application's properties.
        com.au.gartanix.withhome.CorporationConfigLoader.INSTANCE.setServiceProperties(
                com.au.meldario.application.HomeApp.Companion.getInstance().getServiceProperties());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public Activity launch(Intent intent) {
        try {
            installProviders();
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            Activity activity = controller.get();
            started.add(activity);
            return activity;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + intent, e);
        }
    }

    /**
     * Destroys every activity this started, newest first, so that the work bound to their lives ends
     * with the test instead of answering into the next one.
     */
    public void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).destroy();
        }
    }

    /** Idles the main looper until done holds, for at most millis; answers come on RxJava's threads. */
    public static boolean await(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The next activity the app starts, started, waiting up to ten seconds; null if none. */
    public Activity next() {
        return next(10_000);
    }

    /**
     * Starts the next activity the app asked for within millis and returns it; an intent that leaves
     * the app goes to {@link #outside}. Null when the app starts nothing more.
     */
    public Activity next(long millis) {
        ShadowActivity recorder = shadowOf(started.get(0));
        while (pending.isEmpty()) {
            if (!await(() -> deliverResults() | recorder.peekNextStartedActivityForResult() != null, millis)) {
                return null;
            }
            // Robolectric hands the latest first.
            List<IntentForResult> news = new ArrayList<>();
            for (IntentForResult r; (r = recorder.getNextStartedActivityForResult()) != null; ) news.add(r);
            Collections.reverse(news);
            pending.addAll(news);
        }
        IntentForResult request = pending.poll();
        if (request.intent.getComponent() == null) {
            outside.add(request.intent);
            return next(millis);
        }
        Activity caller = top();
        Activity activity = launch(request.intent);
        if (request.requestCode >= 0 && caller != null) {
            askedBy.put(activity, new Object[] {caller, request.intent});
            // Android tells an activity started for a result who asked for it.
            shadowOf(activity).setCallingActivity(caller.getComponentName());
        }
        return activity;
    }

    private Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).isFinishing()) return started.get(i);
        }
        return null;
    }

    /** Hands each finished activity's result to its caller; true if any was handed. */
    private boolean deliverResults() {
        boolean any = false;
        for (Activity done : new ArrayList<>(askedBy.keySet())) {
            if (done.isFinishing()) {
                Object[] asked = askedBy.remove(done);
                shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1],
                        shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                any = true;
            }
        }
        return any;
    }

    /** The first view of the type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
