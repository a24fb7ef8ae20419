// Stands in for the app's cloud backend: the home of one run (devices, gateway, timeline, alarm state).
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** What the home holds this run; tests seed it through the public fields and the static helpers. */
public final class HomeData {
    static final AtomicLong IDS = new AtomicLong(1000);

    /** Devices of the account in the SensorDevice shape (see {@link #device}). */
    public final List<Map<String, Object>> devices = new CopyOnWriteArrayList<>();
    /** What the devices reported, each {device_id, type, timestamp, value, label, text_color}. */
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    /** Timeline events in the Event shape, oldest first (see {@link #addEvent}). */
    public final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();
    /** The device catalogue of api/v2/ya/services/devices, each a ServiceDeviceCategory. */
    public final List<Map<String, Object>> serviceDevices = new CopyOnWriteArrayList<>();
    /** The partner's home dialogs, each a CorporationDialog. */
    public final List<Map<String, Object>> partnerDialogs = new CopyOnWriteArrayList<>();
    public volatile String alarmState = "DISARM";
    /** The registered home gateway, null when none, and the device id it was given. */
    public volatile String gatewayId;
    public volatile long gatewayDeviceId;
    public volatile boolean gatewayActive;
    /** Devices whose join button was pressed: the gateway's next pairing takes one of their type. */
    public final List<Map<String, Object>> joiningDevices = new CopyOnWriteArrayList<>();
    /** The device whose button was pressed to leave: the gateway's next exclusion removes it. */
    public volatile Long leavingDeviceId;

    /** A device in the SensorDevice shape; type "zwave" but for cameras (type id 14). */
    public static Map<String, Object> device(long id, int typeId, String productName, String name) {
        Map<String, Object> meta = new HashMap<>();
        for (String key : List.of("attach_movie_url", "attach_help_url", "attach_help_url_wh", "detach_guide_url",
                "icon_image_url", "device_image_url", "operation_check_url")) {
            meta.put(key, "");
        }
        meta.put("is_operation_check", false);
        meta.put("is_show_detail", true);
        meta.put("is_scene_condition", typeId != 14);
        meta.put("status_info", new ArrayList<>());
        Map<String, Object> device = new HashMap<>();
        device.put("id", id);
        device.put("type", typeId == 14 ? "camera" : "zwave");
        device.put("type_id", typeId);
        device.put("model_id", String.valueOf(typeId));
        device.put("model_name", productName);
        device.put("product_name", productName);
        device.put("name", name);
        device.put("state_update_date", "");
        device.put("low_battery_notification_date", "");
        device.put("supported", true);
        device.put("notification", true);
        device.put("canApplyHeatstroke", false);
        device.put("meta", meta);
        return device;
    }

    /** Device {@code deviceId} reports a value ("status", "temperature"...) now, as a sensor does. */
    public static void report(long deviceId, String type, String value, String label) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> report = new HashMap<>();
        report.put("device_id", deviceId);
        report.put("type", type);
        report.put("timestamp", String.valueOf(now));
        report.put("value", value);
        report.put("label", label);
        report.put("text_color", "#656464");
        HomeData home = Backend.state().home;
        home.reports.add(report);
        Map<String, Object> device = home.find(deviceId);
        if (device != null) {
            device.put("state_update_date", String.valueOf(now));
        }
    }

    /** Adds an event of {@code type} ("500" a lock action...) now, its source keyed as DeviceAndStatus is. */
    public static Map<String, Object> addEvent(String type, String sourceKey, Map<String, Object> source) {
        HomeData home = Backend.state().home;
        Map<String, Object> andStatus = new HashMap<>();
        andStatus.put("alarmState", home.alarmState);
        andStatus.put(sourceKey, source);
        Map<String, Object> event = new HashMap<>();
        event.put("id", String.valueOf(IDS.incrementAndGet()));
        event.put("type", type);
        event.put("timestamp", System.currentTimeMillis() / 1000);
        event.put("source", andStatus);
        home.events.add(event);
        return event;
    }

    Map<String, Object> find(long id) {
        return devices.stream().filter(d -> ((Number) d.get("id")).longValue() == id).findFirst().orElse(null);
    }

    static long number(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }
}
