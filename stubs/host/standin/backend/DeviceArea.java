// Stands in for the app's cloud backend: the device list and catalogue, Z-Wave pairing, renaming and removal
// through the home gateway, sensor history, per-device notification, and the gateway's registration.
package standin.backend;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class DeviceArea implements Backend.Area {
    @Override
    public void register(Backend.Routes routes) {
        routes.add("GET", "/api/v2/ya/devices", call -> call.json(200, Map.of("data",
                all().stream().filter(d -> inFilter(d, call.query("filter"))).collect(Collectors.toList()))));
        routes.add("GET", "/api/v2/ya/devices/*", DeviceArea::deviceOrHistory);
        routes.add("PUT", "/api/v2/ya/devices", call -> {
            Map<String, Object> body = call.json();
            Map<String, Object> device = known(call, HomeData.number(body, "deviceId"));
            if (device != null && !(body.get("name") instanceof String)) {
                call.error(400, "name is required");
            } else if (device != null) {
                device.put("name", body.get("name"));
                call.json(200, Map.of("deviceId", device.get("id"), "name", device.get("name")));
            }
        });
        routes.add("PUT", "/api/v2/ya/devices/notification/*", call -> {
            long id = Long.parseLong(call.path.substring(call.path.lastIndexOf('/') + 1));
            Map<String, Object> device = all().stream().filter(d -> HomeData.number(d, "id") == id).findFirst().orElse(null);
            boolean on = Boolean.TRUE.equals(call.json().get("notification"));
            if (device == null) {
                call.error(404, "no such device");
                return;
            } else if (device.get("uid") == null) {
                device.put("notification", on);
            } else {
                synchronized (CameraArea.class) {
                    // A camera's notification is its push setting.
                    CameraArea.data().cameras.get(device.get("uid").toString()).put("is_push_on", on);
                }
            }
            call.json(200, Map.of("code", "", "message", "OK"));
        });
        routes.add("GET", "/api/v2/ya/services/devices", call -> call.json(200, Map.of("data", home().serviceDevices)));
        routes.add("POST", "/api/v2/ya/devices", DeviceArea::pair);
        routes.add("POST", "/api/v2/ya/devices/*", DeviceArea::command);
        routes.add("DELETE", "/api/v2/ya/devices", call -> {
            if (!gatewayReady(call)) {
                return;
            }
            Long leaving = home().leavingDeviceId;
            home().leavingDeviceId = null;
            Map<String, Object> device = leaving == null ? null : home().find(leaving);
            if (device == null) {
                call.error(400, "no device left the network");
            } else {
                removed(call, device);
            }
        });
        routes.add("DELETE", "/api/v2/ya/devices/force", call -> {
            Map<String, Object> device = known(call, HomeData.number(call.json(), "deviceId"));
            if (device != null) {
                removed(call, device);
            }
        });
        registerGateway(routes);
    }

    private static void registerGateway(Backend.Routes routes) {
        routes.add("POST", "/api/v2/ya/gateway", call -> {
            Object gatewayId = call.json().get("gatewayId");
            HomeData home = home();
            if (gatewayId == null) {
                call.error(400, "gatewayId is required");
            } else if (home.gatewayId != null && !home.gatewayId.equals(gatewayId)) {
                call.error(400, "another gateway is registered");
            } else {
                if (home.gatewayId == null) {
                    home.gatewayId = gatewayId.toString();
                    home.gatewayDeviceId = HomeData.IDS.incrementAndGet();
                    home.gatewayActive = false;
                }
                call.json(200, Map.of("deviceId", home.gatewayDeviceId));
            }
        });
        routes.add("POST", "/api/v2/ya/gateway/activate", call -> {
            HomeData home = home();
            if (home.gatewayId != null && HomeData.number(call.json(), "deviceId") == home.gatewayDeviceId) {
                home.gatewayActive = true;
                call.json(200, Map.of("status", "success"));
            } else {
                call.json(200, Map.of("status", "failure", "code", "011", "message", "unknown gateway"));
            }
        });
        routes.add("GET", "/api/v2/ya/gateway/ping", call -> {
            HomeData home = home();
            call.json(200, home.gatewayId != null && home.gatewayActive ? Map.of("status", "success")
                    : Map.of("status", "failure", "code", "024", "message", "the gateway is not connected"));
        });
        routes.add("DELETE", "/api/v2/ya/gateway", call -> {
            HomeData home = home();
            if (home.gatewayId == null) {
                call.error(404, "no gateway");
                return;
            }
            home.gatewayId = null;
            home.gatewayActive = false;
            // The gateway's Z-Wave network goes with it.
            home.devices.removeIf(d -> "zwave".equals(d.get("type")));
            call.send(200, "text/plain", new byte[0]);
        });
    }

    /** Seed: a device type of the catalogue (api/v2/ya/services/devices) in its category. */
    public static void addServiceDevice(String category, String type, String modelName) {
        Map<String, Object> found = home().serviceDevices.stream().filter(c -> category.equals(c.get("category_name")))
                .findFirst().orElse(null);
        if (found == null) {
            found = new HashMap<>(Map.of("category_name", category, "category_description", "", "devices", new ArrayList<>()));
            home().serviceDevices.add(found);
        }
        Map<String, Object> device = new HashMap<>();
        for (String key : List.of("auwallet_market_url", "detach_guide_url", "device_image_url", "icon_image_url",
                "pairing_guide_url", "purchase_guide_url", "purchase_page_url")) {
            device.put(key, "");
        }
        device.put("is_operation_check", false);
        device.put("is_scene_condition", true);
        device.put("is_show_detail", true);
        device.put("type", type);
        device.put("model", Map.of("name", modelName, "manufacturer_id", "", "product_type_id", "", "product_id", ""));
        ((List<Map<String, Object>>) found.get("devices")).add(device);
    }

    private static HomeData home() {
        return Backend.state().home;
    }

    /** The account's devices: the home's, then its network cameras (CameraArea) in the SensorDevice shape. */
    private static List<Map<String, Object>> all() {
        List<Map<String, Object>> all = new ArrayList<>(home().devices);
        for (Map<String, Object> camera : CameraArea.cameras()) {
            String uid = String.valueOf(camera.get("uid"));
            Map<String, Object> device = HomeData.device(uid.hashCode() & 0x7fffffffL, 14,
                    String.valueOf(camera.get("product_name")), String.valueOf(camera.get("name")));
            device.put("uid", uid);
            device.put("password", camera.get("password"));
            device.put("notification", !Boolean.FALSE.equals(camera.get("is_push_on")));
            device.put("camera_last_connection_timestamp", camera.get("camera_last_connection_timestamp"));
            if (camera.get("meta") != null) {
                device.put("meta", camera.get("meta"));
            }
            all.add(device);
        }
        return all;
    }

    /** The list filters that callers name; an unknown or absent filter lists every device. */
    private static boolean inFilter(Map<String, Object> device, String filter) {
        int typeId = ((Number) device.get("type_id")).intValue();
        if ("zwave".equals(filter)) {
            return "zwave".equals(device.get("type"));
        } else if ("shortcut".equals(filter)) {
            return typeId == 14 || typeId == 11;
        } else if ("action".equals(filter)) {
            return typeId == 11;
        }
        return true;
    }

    private static Map<String, Object> known(Call call, long id) throws IOException {
        Map<String, Object> device = home().find(id);
        if (device == null) {
            call.error(404, "no such device");
        }
        return device;
    }

    private static boolean gatewayReady(Call call) throws IOException {
        if (home().gatewayId == null || !home().gatewayActive) {
            call.error(400, "no gateway is connected");
            return false;
        }
        return true;
    }

    private static void removed(Call call, Map<String, Object> device) throws IOException {
        home().devices.remove(device);
        Map<String, Object> res = new HashMap<>();
        res.put("message", "OK");
        res.put("deviceName", device.get("name"));
        call.json(200, res);
    }

    /** The gateway pairs the first device of the asked type whose join button was pressed. */
    private static void pair(Call call) throws IOException {
        long typeId = HomeData.number(call.json(), "deviceTypeId");
        if (!gatewayReady(call)) {
            return;
        }
        Map<String, Object> device = home().joiningDevices.stream()
                .filter(d -> ((Number) d.get("type_id")).longValue() == typeId).findFirst().orElse(null);
        if (device == null) {
            call.error(400, "no device joined");
            return;
        }
        home().joiningDevices.remove(device);
        if (home().find(((Number) device.get("id")).longValue()) != null) {
            device.put("id", HomeData.IDS.incrementAndGet());
        }
        home().devices.add(device);
        Map<String, Object> model = Map.of("name", device.get("model_name"), "manufacturerId", "",
                "productTypeId", String.valueOf(typeId), "productId", device.get("model_id"));
        call.json(200, Map.of("deviceTypeId", typeId, "deviceId", device.get("id"), "deviceName", device.get("name"),
                "unsupported", !Boolean.TRUE.equals(device.get("supported")), "model", model));
    }

    /** GET api/v2/ya/devices/{id} and api/v2/ya/devices/{id}/history?type=... */
    private static void deviceOrHistory(Call call) throws IOException {
        String[] parts = call.path.substring("/api/v2/ya/devices/".length()).split("/");
        long id = Long.parseLong(parts[0]);
        Map<String, Object> device = all().stream().filter(d -> HomeData.number(d, "id") == id).findFirst().orElse(null);
        if (device == null) {
            call.error(404, "no such device");
            return;
        }
        if (parts.length == 1) {
            call.json(200, device);
            return;
        } else if (parts[1].equals("smartlock") || parts[1].equals("smartled")) {
            call.json(200, operated(id).get(parts[1]));
            return;
        }
        String type = call.query("type") == null ? "status" : call.query("type");
        call.json(200, Map.of("data", history(HomeData.number(device, "id"), device.get("name"), device.get("type_id"),
                ((Map<?, ?>) device.get("meta")).get("icon_image_url"), type)));
    }

    /** What the old lock 01 and LED 01 screens operate, by device id: SmartLockStatusResult and SmartLEDStatusResult. */
    static final class Operated {
        final Map<Long, Map<String, Map<String, Object>>> devices = new HashMap<>();
    }

    private static synchronized Map<String, Map<String, Object>> operated(long id) {
        return Store.of(Operated.class, Operated::new).devices.computeIfAbsent(id, d -> {
            Map<String, Object> lock = new HashMap<>(Map.of("state", "lock", "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            Map<String, Object> led = new HashMap<>(Map.of("power", "off", "brightness", "98", "color", "1"));
            return new HashMap<>(Map.of("smartlock", lock, "smartled", led));
        });
    }

    /** POST api/v2/ya/devices/{id}/command with a DeviceCommand: the device takes it and answers a DeviceCommandResult. */
    private static void command(Call call) throws IOException {
        String[] parts = call.path.substring("/api/v2/ya/devices/".length()).split("/");
        if (parts.length != 2 || !parts[1].equals("command")) {
            call.error(404, "no such endpoint");
            return;
        }
        long id = Long.parseLong(parts[0]);
        if (all().stream().noneMatch(d -> HomeData.number(d, "id") == id)) {
            call.error(404, "no such device");
            return;
        }
        Map<String, Object> body = call.json();
        String command = String.valueOf(body.get("command"));
        Map<String, Object> lock = operated(id).get("smartlock");
        Map<String, Object> led = operated(id).get("smartled");
        String status;
        synchronized (DeviceArea.class) {
            switch (command) {
                case "lock", "unlock" -> {
                    lock.put("state", command);
                    lock.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    status = command;
                }
                case "on", "off" -> {
                    led.put("power", command);
                    status = command;
                }
                case "brightness", "color" -> {
                    led.put(command, String.valueOf(body.get("value")));
                    status = String.valueOf(led.get("power"));
                }
                default -> {
                    call.error(400, "unknown command");
                    return;
                }
            }
        }
        call.json(200, Map.of("message", "OK", "status", status));
    }

    /** The History of what device {@code id} reported of the type: one Measurements a day, oldest first. */
    static Map<String, Object> history(long id, Object name, Object typeId, Object iconUrl, String type) {
        // One Measurements a day, days and their reports oldest first.
        Map<Long, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Map<String, Object> report : home().reports) {
            if (HomeData.number(report, "device_id") == id && type.equals(report.get("type"))) {
                long day = Instant.ofEpochSecond(HomeData.number(report, "timestamp")).atZone(ZoneId.systemDefault())
                        .toLocalDate().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                Map<String, Object> entry = new HashMap<>(report);
                entry.remove("device_id");
                entry.remove("type");
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(entry);
            }
        }
        List<Map<String, Object>> measurements = new ArrayList<>();
        days.forEach((day, history) -> {
            Map<String, Object> last = history.get(history.size() - 1);
            Map<String, Object> m = new HashMap<>();
            m.put("date", String.valueOf(day));
            m.put("history", history);
            m.put("unit", "");
            m.put("value", last.get("value"));
            m.put("label", last.get("label"));
            m.put("label_desc", "");
            m.put("text_color", last.get("text_color"));
            measurements.add(m);
        });
        Map<String, Object> history = new HashMap<>();
        history.put("device_id", id);
        history.put("device_type_id", typeId);
        history.put("name", name);
        history.put("icon_url", iconUrl);
        history.put("graph_type", type.equals("status") ? "none" : "lineChart");
        history.put("measurements", measurements);
        return history;
    }
}
