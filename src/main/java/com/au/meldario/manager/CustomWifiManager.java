package com.au.meldario.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDevice;
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException;
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException.Companion.RegisterFlowError;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Wi-Fi access through WifiManager: the connected SSID and band, and joining a network by SSID
 * (the path used below Android Q; CustomConnectivityManager covers Q and later).
 * A device such as 赤外線リモコン 02 or スマートプラグ 03 only joins 2.4 GHz networks.
 */
@SuppressWarnings("deprecation")
public class CustomWifiManager {

    /** Seconds allowed for joining a network or for a scan to report. */
    private static final long CONNECT_TIMEOUT_SECONDS = 30;
    private static final long SCAN_WAIT_SECONDS = 3;

    private final WifiManager wifiManager;
    private final WifiDevice wifiDevice;

    public CustomWifiManager(Context context, WifiDevice wifiDevice) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.wifiDevice = wifiDevice;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * SSID of the current connection without its quotes; "" when not connected or unknown.
     */
    public String getConnectedSSID() {
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return unquote(info.getSSID());
    }

    /** True when the current connection is on the 2.4 GHz band, the only one the device joins. */
    public boolean isSupported() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && is24GHz(info.getFrequency());
    }

    public boolean is5GHzConnecting() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getFrequency() >= 4900 && info.getFrequency() < 5900;
    }

    /**
     * Scans and completes when the connected SSID is also offered on 2.4 GHz (a dual-band router
     * with one SSID); errors otherwise.
     */
    public Observable<Unit> checkWifiGHz() {
        return Observable.defer(() -> {
            wifiManager.startScan();
            return Observable.just(Unit.INSTANCE).delay(SCAN_WAIT_SECONDS, TimeUnit.SECONDS);
        }).flatMap(unit -> {
            String ssid = getConnectedSSID();
            for (ScanResult result : wifiManager.getScanResults()) {
                if (!ssid.isEmpty() && ssid.equals(result.SSID) && is24GHz(result.frequency)) {
                    return Observable.just(Unit.INSTANCE);
                }
            }
            return Observable.error(new WifiDeviceException(
                    RegisterFlowError.NOT_CONNECT,
                    new Exception(ssid + "の2.4GHz帯が見つからない")));
        });
    }

    /** Joins an open network, such as the device's own access point. */
    public Observable<Unit> updateAP(String ssid) {
        return updateAP(ssid, "");
    }

    /**
     * Adds the network, switches to it and emits once the connection reports that SSID; errors
     * after CONNECT_TIMEOUT_SECONDS.
     */
    public Observable<Unit> updateAP(String ssid, String password) {
        return Observable.defer(() -> {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            if (password == null || password.isEmpty()) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + password + "\"";
            }
            int networkId = wifiManager.addNetwork(config);
            if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
                return Observable.<Unit>error(new Exception(wifiDevice.getProductName() + ": " + ssid + "に切り替えられない"));
            }
            wifiManager.reconnect();
            return Observable.interval(1, TimeUnit.SECONDS)
                    .filter(tick -> ssid.equals(getConnectedSSID()))
                    .take(1)
                    .map(tick -> Unit.INSTANCE)
                    .timeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        });
    }

    private static boolean is24GHz(int frequency) {
        return frequency >= 2400 && frequency < 2500;
    }

    private static String unquote(String ssid) {
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
