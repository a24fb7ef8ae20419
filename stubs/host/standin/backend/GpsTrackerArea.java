// Stands in for the app's cloud backend: GPS trackers (device, reported fixes) and their smart-lock
// links. The tracker is a device: the fixes it reports are set by the test (report).
package standin.backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class GpsTrackerArea implements Backend.Area {
    static final class Data {
        /** GpsTrackerDevice form by userDeviceId. */
        final Map<String, Map<String, Object>> trackers = new LinkedHashMap<>();
        /** Location form (lat, lon, accuracy, timestamp in seconds, ...) per tracker, oldest first. */
        final Map<String, List<Map<String, Object>>> fixes = new LinkedHashMap<>();
        int nextId = 1;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: a tracker registered before this run. Returns its userDeviceId. */
    public static synchronized String addTracker(String name) {
        String id = "gps-" + data().nextId++;
        Map<String, Object> tracker = new LinkedHashMap<>();
        tracker.put("registrationState", "registered");
        tracker.put("deviceConfig", Map.of("regularIntervalSecond", 3600, "motionIntervalSecond", 300, "manualMeasurePeriod", 1));
        tracker.put("userDeviceId", id);
        tracker.put("name", name);
        tracker.put("notificationConfigs", new ArrayList<>());
        tracker.put("wifiDetections", new ArrayList<>());
        tracker.put("firmwareVersion", "1.0.0");
        tracker.put("isReflected", true);
        tracker.put("pollingInterval", 60);
        tracker.put("deviceConfigType", "regular");
        tracker.put("serviceContractId", "SC-" + id);
        tracker.put("isMyAccountDevice", true);
        tracker.put("isGpsPreferredMode", false);
        tracker.put("personalData", Map.of("height", 160, "confirmedHeightTimestamp", System.currentTimeMillis() / 1000));
        data().trackers.put(id, tracker);
        data().fixes.put(id, new ArrayList<>());
        return id;
    }

    /** Seed: the tracker's safe zone, a circle of radius metres around the point. */
    @SuppressWarnings("unchecked")
    public static synchronized void addSafeZone(String id, double lat, double lon, int radius) {
        Map<String, Object> zone = new LinkedHashMap<>();
        zone.put("id", "zone-" + id);
        zone.put("name", "Safe zone");
        zone.put("notificationInside", false);
        zone.put("notificationOutside", true);
        zone.put("type", "geofence");
        zone.put("areaType", "safeZone");
        zone.put("latitude", lat);
        zone.put("longitude", lon);
        zone.put("radius", radius);
        ((List<Map<String, Object>>) data().trackers.get(id).get("notificationConfigs")).add(zone);
    }

    /** The tracker reports where it is now. */
    public static synchronized void report(String id, double lat, double lon) {
        Map<String, Object> fix = new LinkedHashMap<>();
        fix.put("lat", lat);
        fix.put("lon", lon);
        fix.put("accuracy", 10.0);
        fix.put("timestamp", System.currentTimeMillis() / 1000);
        fix.put("source", "gps");
        fix.put("actionType", 0);
        data().fixes.get(id).add(fix);
    }

    @Override
    public void register(Backend.Routes routes) {
        routes.add("GET", "/api/v3/gps/devices/*", GpsTrackerArea::deviceOrLocations);
        routes.add("PUT", "/api/v3/gps/devices/*", GpsTrackerArea::update);
        routes.add("GET", "/api/v1/service_status", call -> call.json(200, Map.of("gps_traffic_risk", false)));
        // No tracker of this account is linked to a smart lock, and the account holds no lock service.
        routes.add("GET", "/api/v1/mitsumilock/gps_tracker", call -> call.json(200, Map.of("links", List.of())));
        routes.add("GET", "/api/v1/mitsumilock/get_owned_lock", call -> call.error(403, "no smart lock service"));
    }

    private static void deviceOrLocations(Call call) throws IOException {
        String[] parts = call.path.substring("/api/v3/gps/devices/".length()).split("/");
        Map<String, Object> answer;
        synchronized (GpsTrackerArea.class) {
            Map<String, Object> tracker = data().trackers.get(parts[0]);
            if (tracker == null) {
                // The service tells its errors as 400 with its own code.
                call.json(400, Map.of("errorCode", "G404", "errorMessage", "no such tracker"));
                return;
            }
            answer = parts.length == 1 ? tracker : locations(data().fixes.get(parts[0]), call.query("historyDate"));
        }
        call.json(200, answer);
    }

    /** UpdateDeviceRequest: a sent name renames the tracker. */
    private static void update(Call call) throws IOException {
        Map<String, Object> body = call.json();
        synchronized (GpsTrackerArea.class) {
            Map<String, Object> tracker = data().trackers.get(call.path.substring("/api/v3/gps/devices/".length()));
            if (tracker == null) {
                call.json(400, Map.of("errorCode", "G404", "errorMessage", "no such tracker"));
                return;
            }
            if (body.get("name") instanceof String) {
                tracker.put("name", body.get("name"));
            }
        }
        call.json(200, Map.of("message", "OK"));
    }

    /** The Locations form: the latest fix and the fixes of the asked day (yyyyMMdd, today if none). */
    private static Map<String, Object> locations(List<Map<String, Object>> fixes, String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String asked = day == null ? format.format(new Date()) : day;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("battery", 80);
        if (!fixes.isEmpty()) answer.put("latest", fixes.get(fixes.size() - 1));
        answer.put("history", fixes.stream()
                .filter(f -> format.format(new Date(((Number) f.get("timestamp")).longValue() * 1000)).equals(asked))
                .collect(Collectors.toList()));
        answer.put("stepCount", 0);
        return answer;
    }
}
