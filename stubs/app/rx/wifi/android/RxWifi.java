// Stand-in for rx-wifi (not served): Wi-Fi scan results and connection state from Android's
// WifiManager and its broadcasts as RxJava streams. A scan or a join that has not come within
// 30 seconds ends the stream empty.
package rx.wifi.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RxWifi {
    private static final long TIMEOUT_SECONDS = 30;

    private RxWifi() {
    }

    /** Whether the device is on the Wi-Fi network named ssid now. */
    public static boolean isConnected(Context context, String ssid) {
        WifiInfo info = wifi(context).getConnectionInfo();
        return info != null && sameSsid(info.getSSID(), ssid);
    }

    /** The network named ssid, from the last scan or from a new one; empty if it is not seen. */
    public static Maybe<ScanResult> scanFor(Context context, String ssid) {
        return scans(context)
                .flatMapIterable(results -> results)
                .filter(result -> sameSsid(result.SSID, ssid))
                .firstElement()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, Maybe.empty());
    }

    /** The connection once the device is on the network named ssid. */
    public static Maybe<WifiInfo> connectedFor(Context context, String ssid) {
        WifiManager wifi = wifi(context);
        return Observable.<WifiInfo>create(emitter -> {
                    Context app = context.getApplicationContext();
                    BroadcastReceiver receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context c, Intent intent) {
                            emitter.onNext(wifi.getConnectionInfo());
                        }
                    };
                    register(app, receiver, WifiManager.NETWORK_STATE_CHANGED_ACTION);
                    emitter.setCancellable(() -> app.unregisterReceiver(receiver));
                    WifiInfo now = wifi.getConnectionInfo();
                    if (now != null) {
                        emitter.onNext(now);
                    }
                })
                .filter(info -> sameSsid(info.getSSID(), ssid))
                .firstElement()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, Maybe.empty());
    }

    /** The last scan's results, then those of a scan started now. */
    private static Observable<List<ScanResult>> scans(Context context) {
        WifiManager wifi = wifi(context);
        return Observable.create(emitter -> {
            Context app = context.getApplicationContext();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(wifi.getScanResults());
                    emitter.onComplete();
                }
            };
            register(app, receiver, WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            emitter.setCancellable(() -> app.unregisterReceiver(receiver));
            emitter.onNext(wifi.getScanResults());
            if (!wifi.startScan()) {
                // Android refused (scans are throttled): the last results are all there is.
                emitter.onComplete();
            }
        });
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static void register(Context app, BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    /** Android puts quotes around SSIDs it can read as text. */
    private static boolean sameSsid(String reported, String ssid) {
        return reported != null && unquote(reported).equals(unquote(ssid));
    }

    private static String unquote(String ssid) {
        return ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")
                ? ssid.substring(1, ssid.length() - 1) : ssid;
    }
}
