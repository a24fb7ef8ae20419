// Stand-in for the DeployGate SDK (not served), a test-build distribution service: there is no
// such service here, so install only logs that the app started.
package com.deploygate.sdk;

import android.app.Application;
import android.util.Log;

public final class DeployGate {
    private static final String TAG = "DeployGate";

    private DeployGate() {
    }

    public static void install(Application application) {
        Log.i(TAG, "install: " + application.getPackageName() + " (no distribution service in this build)");
    }
}
