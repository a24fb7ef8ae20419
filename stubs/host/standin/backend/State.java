// Stands in for the app's cloud backend: the in-memory state of one run.
package standin.backend;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** One account and what the app sent this run. Tests set the account's data before signing in. */
public final class State {
    public volatile String contractorId = "C0000001";
    public volatile String partnerCode = "P0001";
    /** The plan: "01" lock lite, "02"/"03" lock full, "04" the home plan (the app's default). */
    public volatile String packCode = "04";
    public volatile String corporationColorHex = "#0066CC";
    public volatile boolean isSecom = false;
    public volatile boolean isTroubleSupport = true;
    /** Set when the account is held under two contracts: "003" as their owner, "002" as a user; null otherwise. */
    public volatile String multiContractCode;

    /** Authorization code to the OIDC token it is exchanged for at the callback. */
    final Map<String, String> oidcCodes = new ConcurrentHashMap<>();
    final Set<String> oidcTokens = ConcurrentHashMap.newKeySet();
    /** Session tokens issued by sign-in; the app sends one as X-Token. */
    public final Set<String> sessions = ConcurrentHashMap.newKeySet();

    /** Service options of the contract, each {"id", "name"}. */
    public final List<Map<String, Object>> serviceOptions = new CopyOnWriteArrayList<>();
    /** Registered push endpoints by uuid, each the body the app posted. */
    public final Map<String, Map<String, Object>> pushEndpoints = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> partnerPushEndpoints = new ConcurrentHashMap<>();
    /** Linough devices of the account, each {"label", "device_serial", "space_type", "device_type"}. */
    public final List<Map<String, Object>> linoughDevices = new CopyOnWriteArrayList<>();
    /** The home: devices, gateway, timeline, alarm state (HomeArea, DeviceArea). */
    public final HomeData home = new HomeData();
    /** The Linough service's side of the locks (LinoughLockArea). */
    public final LinoughLockArea.Data linough = new LinoughLockArea.Data();
    /** What the areas that keep their own data hold this run, by the area's data class (Store.of). */
    final Map<Class<?>, Object> areaData = new ConcurrentHashMap<>();

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
