// Stands in for the app's cloud backend: Wi-Fi smart plugs 03 (register, list, rename, delete,
// switch, status, firmware, power and operation history). The plug is a device: what it reads is set
// by the test (setPower).
package standin.backend;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public final class SmartplugArea implements Backend.Area {
    static final String BASE = "/api/v1/gh/ir-backend/sp/3/smartplugs";

    static final class Data {
        /** Smartplug03Status form, plus "macAddress", "registered", "power", "version" and the two histories. */
        final Map<Long, Map<String, Object>> plugs = new LinkedHashMap<>();
        long nextId = 1;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: a plug set up before this run. Returns its id. */
    public static synchronized long addPlug(String name, String macAddress) {
        Map<String, Object> plug = newPlug(name, macAddress);
        plug.put("registered", true);
        return (Long) plug.get("id");
    }

    /** What the plug measures now, in watts; kept in its power history. */
    public static synchronized void setPower(long id, int watts) {
        Map<String, Object> plug = data().plugs.get(id);
        plug.put("power", watts);
        history(plug, "powerHistory").add(measurement(watts + "", watts + "W"));
    }

    /** The plug as this run holds it. */
    public static synchronized Map<String, Object> plug(long id) {
        return new LinkedHashMap<>(data().plugs.get(id));
    }

    public static synchronized void setFirmwareVersion(long id, String version) {
        data().plugs.get(id).put("version", version);
    }

    private static Map<String, Object> newPlug(String name, String macAddress) {
        Map<String, Object> plug = new LinkedHashMap<>();
        long id = data().nextId++;
        plug.put("id", id);
        plug.put("name", name);
        plug.put("macAddress", macAddress);
        // The plug reports in once it has its connection settings: off, until switched.
        plug.put("isOn", false);
        plug.put("registered", false);
        data().plugs.put(id, plug);
        return plug;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> history(Map<String, Object> plug, String name) {
        return (List<Map<String, Object>>) plug.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The Measurement form; the app reads its timestamp as epoch seconds in text. */
    private static Map<String, Object> measurement(String value, String label) {
        return Map.of("timestamp", String.valueOf(Instant.now().getEpochSecond()),
                "value", value, "label", label, "text_color", "#000000");
    }

    /** Midnight (epoch seconds, this zone) of the day an entry's timestamp falls on. */
    private static long day(Object timestamp) {
        return Instant.ofEpochSecond(Long.parseLong(String.valueOf(timestamp))).atZone(ZoneId.systemDefault())
                .toLocalDate().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The History form: one Measurements a day (date in epoch seconds), oldest first; today's if none. */
    private static Map<String, Object> history(Call call, Map<String, Object> plug, String name, String graph, String unit) {
        TreeMap<Long, List<Map<String, Object>>> days = new TreeMap<>();
        days.put(day(Instant.now().getEpochSecond()), new ArrayList<>());
        for (Map<String, Object> entry : history(plug, name)) {
            days.computeIfAbsent(day(entry.get("timestamp")), k -> new ArrayList<>()).add(entry);
        }
        List<Map<String, Object>> measurements = new ArrayList<>();
        days.forEach((date, entries) -> {
            Map<String, Object> last = entries.isEmpty() ? Map.of() : entries.get(entries.size() - 1);
            measurements.add(Map.of("date", String.valueOf(date), "history", entries, "unit", unit,
                    "value", last.getOrDefault("value", ""), "label", last.getOrDefault("label", ""),
                    "label_desc", "", "text_color", "#000000"));
        });
        return Map.of("device_id", plug.get("id"), "device_type_id", 0, "name", plug.get("name"),
                "icon_url", call.base() + "pages/smartplug03/icon.png", "graph_type", graph, "measurements", measurements);
    }

    private static void find(Call call, String id, Found found) throws java.io.IOException {
        synchronized (SmartplugArea.class) {
            Map<String, Object> plug = data().plugs.get(Long.parseLong(id));
            if (plug == null) {
                call.error(404, "no such smart plug");
            } else {
                found.with(plug);
            }
        }
    }

    private interface Found {
        void with(Map<String, Object> plug) throws java.io.IOException;
    }

    @Override
    public void register(Backend.Routes routes) {
        Store.Router r = new Store.Router(routes);
        r.add("GET", "/api/v1/gh/ir-backend/sp/3/statuses", (call, p) -> {
            synchronized (SmartplugArea.class) {
                call.json(200, data().plugs.values().stream().filter(plug -> Boolean.TRUE.equals(plug.get("registered")))
                        .map(plug -> {
                            Map<String, Object> status = new LinkedHashMap<>();
                            status.put("id", plug.get("id"));
                            status.put("name", plug.get("name"));
                            status.put("isOn", plug.get("isOn"));
                            status.put("operationSource", plug.get("operationSource"));
                            status.put("iconImageUrl", call.base() + "pages/smartplug03/icon.png");
                            return status;
                        })
                        .collect(Collectors.toList()));
            }
        });
        // Sent twice: provisionally (status false) for the connection settings, then with status true.
        r.add("POST", BASE, (call, p) -> {
            Map<String, Object> body = Store.body(call);
            Map<String, Object> answer;
            synchronized (SmartplugArea.class) {
                Map<String, Object> plug = data().plugs.values().stream()
                        .filter(known -> known.get("macAddress").equals(body.get("macAddress"))).findFirst()
                        .orElseGet(() -> newPlug(String.valueOf(body.get("name")), String.valueOf(body.get("macAddress"))));
                plug.put("name", body.get("name"));
                if ("true".equals(String.valueOf(body.get("status")))) {
                    plug.put("registered", true);
                }
                String id = String.valueOf(plug.get("id"));
                answer = new LinkedHashMap<>();
                answer.put("id", plug.get("id"));
                answer.put("smartplugTypeId", 3);
                answer.put("name", plug.get("name"));
                answer.put("macAddress", plug.get("macAddress"));
                answer.put("rootCa", CameraArea.pem("CERTIFICATE", "root-" + Backend.state().partnerCode));
                answer.put("clientCert", CameraArea.pem("CERTIFICATE", "smartplug-" + id));
                answer.put("privateKey", CameraArea.pem("PRIVATE KEY", "smartplug-" + id));
                answer.put("awsIotEndpoint", "127.0.0.1");
                answer.put("clientId", "smartplug-" + id);
                answer.put("publishTopicName", "smartplug/" + id + "/status");
                answer.put("reportPublishTopicName", "smartplug/" + id + "/report");
                answer.put("subscribeTopicName", "smartplug/" + id + "/command");
            }
            call.json(200, answer);
        });
        r.add("PATCH", BASE + "/{}", (call, p) -> find(call, p.get(0), plug -> {
            plug.put("name", Store.body(call).get("name"));
            call.json(200, Map.of("result", "OK"));
        }));
        r.add("DELETE", BASE + "/{}", (call, p) -> find(call, p.get(0), plug -> {
            data().plugs.remove((Long) plug.get("id"));
            call.json(200, Map.of("result", "OK"));
        }));
        r.add("POST", "/api/v1/gh/ir-backend/smartplugs/{}", (call, p) -> find(call, p.get(0), plug -> {
            Object command = Store.body(call).get("command");
            if (!"on".equals(command) && !"off".equals(command)) {
                call.error(400, "command is on or off");
                return;
            }
            plug.put("isOn", "on".equals(command));
            plug.put("operationSource", "app");
            history(plug, "operationHistory").add(measurement((String) command, "on".equals(command) ? "ON" : "OFF"));
            call.json(200, Map.of("isOn", plug.get("isOn")));
        }));
        r.add("GET", BASE + "/{}/status", (call, p) -> find(call, p.get(0), plug -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("id", plug.get("id"));
            status.put("name", plug.get("name"));
            status.put("isOn", plug.get("isOn"));
            status.put("power", plug.get("power"));
            call.json(200, status);
        }));
        r.add("GET", BASE + "/{}/firmware/version", (call, p) -> find(call, p.get(0), plug -> {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("version", plug.get("version"));
            call.json(200, version);
        }));
        r.add("GET", BASE + "/{}/power/history", (call, p) -> find(call, p.get(0),
                plug -> call.json(200, history(call, plug, "powerHistory", "barChart", "W"))));
        r.add("GET", BASE + "/{}/operation/history", (call, p) -> find(call, p.get(0),
                plug -> call.json(200, history(call, plug, "operationHistory", "none", ""))));
    }
}
