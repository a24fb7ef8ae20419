// Stands in for the activity manager's pending results, which Robolectric leaves out
// (Activity.createPendingResult answers null there): the PendingIntent an activity creates for a
// result, when sent with a code, reaches that activity's onActivityResult with its request code,
// the code sent and its intent, as on Android. robolectric.properties names both shadows.
package standin.start;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class PendingResults {
    /** Each pending result: the activity that made it, its request code and intent. */
    private static final Map<PendingIntent, Object[]> RESULTS = new WeakHashMap<>();

    private PendingResults() {}

    @Implements(Activity.class)
    public static class ShadowResultActivity extends ShadowActivity {
        @RealObject private Activity activity;

        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            // A PendingIntent of its own (no receiver has its action) to carry the activity's result.
            Intent carrier = new Intent("standin.pendingResult." + System.identityHashCode(activity) + "." + requestCode);
            PendingIntent result = PendingIntent.getBroadcast(activity, requestCode, carrier, PendingIntent.FLAG_IMMUTABLE);
            synchronized (RESULTS) {
                RESULTS.put(result, new Object[] {activity, requestCode, data});
            }
            return result;
        }
    }

    @Implements(PendingIntent.class)
    public static class ShadowResultPendingIntent extends ShadowPendingIntent {
        @RealObject private PendingIntent pendingIntent;

        @Implementation
        @Override
        protected void send(int code) throws PendingIntent.CanceledException {
            Object[] result;
            synchronized (RESULTS) {
                result = RESULTS.get(pendingIntent);
            }
            if (result == null) {
                super.send(code);
                return;
            }
            Activity activity = (Activity) result[0];
            activity.runOnUiThread(() -> ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onActivityResult",
                    ClassParameter.from(int.class, result[1]), ClassParameter.from(int.class, code),
                    ClassParameter.from(Intent.class, result[2])));
        }
    }
}
