// Stands in for the app's cloud backend: infrared remote-control hubs (IR 01 "crossdoor", IR 02),
// the appliances and learning remotes on them, appliance groups (STB + TV), the IR code catalogue,
// the hubs' sensors and firmware, and the STB favourite-channel file. The hubs are devices: what
// the app has them send is logged (sent()), what they report is set by the test.
package standin.backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Ids tell the hub type the way the app reads them (IrRemoconType): IR 01 things below
 * 100000000000000, IR 02 things from 200000000000001.
 */
public final class RemoconArea implements Backend.Area {
    static final String COMMON = "/api/v1/gh/ir-backend";
    static final String[] BASES = {null, "/api/v1/gh/crossdoor", COMMON + "/ir/2"};

    static final class Data {
        final long[] next = {1, 1, 200000000000001L};
        /** IrRemocon form, plus "registered", "version", "sensor" (IR 02). */
        final Map<Long, Map<String, Object>> remocons = new LinkedHashMap<>();
        /** ApplianceRemocon form. */
        final Map<Long, Map<String, Object>> appliances = new LinkedHashMap<>();
        /** LearningRemoconBrief form. */
        final Map<Long, Map<String, Object>> learning = new LinkedHashMap<>();
        /** LearningRemoconButtonDetail form, plus "format". */
        final Map<Long, Map<String, Object>> signals = new LinkedHashMap<>();
        /** GroupAppliance form, by the appliance the group belongs to. */
        final Map<Long, List<Map<String, Object>>> groups = new HashMap<>();
        final Map<String, Long> makers = new LinkedHashMap<>();
        /** ApplianceModelDetail form, plus "kind" and "maker". */
        final Map<Long, Map<String, Object>> models = new LinkedHashMap<>();
        /** The signal each hub last picked up from a remote pointed at it, {"irData", "format"}. */
        final Map<Long, Map<String, Object>> received = new HashMap<>();
        final List<Map<String, Object>> sent = new CopyOnWriteArrayList<>();
        final List<String> channels = new CopyOnWriteArrayList<>();
        long nextCatalogueId = 1;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: a hub set up before this run (type 1 with its serial, type 2 with its MAC address). */
    public static synchronized long addRemocon(int type, String name, String serialOrMac) {
        Map<String, Object> remocon = newRemocon(type, name);
        remocon.put(type == 1 ? "serial" : "macAddress", serialOrMac);
        remocon.put("registered", true);
        return (Long) remocon.get("id");
    }

    /** Seed: a model of the IR code catalogue; buttons name to command, the first the default. */
    public static synchronized long addModel(long kind, String maker, String name, Map<String, String> buttons) {
        Data data = data();
        long makerId = data.makers.computeIfAbsent(maker, m -> data.nextCatalogueId++);
        long id = data.nextCatalogueId++;
        List<Map<String, Object>> list = new ArrayList<>();
        buttons.forEach((label, command) -> list.add(Map.of("id", data.nextCatalogueId++, "name", label, "command", command)));
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("id", id);
        model.put("name", name);
        model.put("defaultButtonId", list.isEmpty() ? 0L : list.get(0).get("id"));
        model.put("buttons", list);
        model.put("kind", kind);
        model.put("maker", makerId);
        data.models.put(id, model);
        return id;
    }

    /** Seed: an appliance on a hub, as the app registers one. Returns its id. */
    public static synchronized long addAppliance(long remoconId, long modelId, String name) {
        return (Long) newAppliance(remoconId, modelId, name).get("id");
    }

    /** Seed: a learning remote on a hub with one learnt button in slot 1. Returns the remote's id. */
    public static synchronized long addLearning(long remoconId, String name, String buttonName) {
        Data data = data();
        Map<String, Object> learning = new LinkedHashMap<>();
        learning.put("id", data.next[((Long) data.remocons.get(remoconId).get("remoconTypeId")).intValue()]++);
        learning.put("name", name);
        learning.put("remoconId", remoconId);
        data.learning.put((Long) learning.get("id"), learning);
        Map<String, Object> signal = new LinkedHashMap<>();
        signal.put("id", data.nextCatalogueId++);
        signal.put("name", buttonName);
        signal.put("displayOrder", 1L);
        signal.put("learningRemoconId", learning.get("id"));
        signal.put("irData", "");
        data.signals.put((Long) signal.get("id"), signal);
        return (Long) learning.get("id");
    }

    /** The hub picks up a signal from a remote pointed at it (learning). */
    public static synchronized void receiveSignal(long remoconId, String irData, int format) {
        data().received.put(remoconId, Map.of("irData", irData, "format", (long) format));
    }

    /** What the IR 02 hub's sensors read now. */
    public static synchronized void setSensor(long remoconId, Double temperature, Double humidity, Integer luminance) {
        Map<String, Object> sensor = new HashMap<>();
        sensor.put("temperature", temperature);
        sensor.put("humidity", humidity);
        sensor.put("luminance", luminance);
        sensor.put("at", System.currentTimeMillis());
        data().remocons.get(remoconId).put("sensor", sensor);
    }

    public static synchronized void setFirmwareVersion(long remoconId, String version) {
        data().remocons.get(remoconId).put("version", version);
    }

    /** A line of the STB favourite-channel file. */
    public static void addChannel(int id, int chan, String name) {
        data().channels.add(id + "," + chan + "," + name);
    }

    /** The hubs this run holds, registered or not. */
    public static synchronized List<Map<String, Object>> remocons() {
        return new ArrayList<>(data().remocons.values());
    }

    /** What the app had the hubs send, in order: each the request body plus "remoconId" and the target's id. */
    public static List<Map<String, Object>> sent() {
        return List.copyOf(data().sent);
    }

    private static Map<String, Object> newRemocon(int type, String name) {
        Map<String, Object> remocon = new LinkedHashMap<>();
        long id = data().next[type]++;
        remocon.put("id", id);
        remocon.put("remoconTypeId", (long) type);
        remocon.put("name", name);
        remocon.put("registered", false);
        data().remocons.put(id, remocon);
        return remocon;
    }

    private static Map<String, Object> newAppliance(long remoconId, long modelId, String name) {
        Data data = data();
        Map<String, Object> remocon = data.remocons.get(remoconId);
        Map<String, Object> model = data.models.get(modelId);
        if (remocon == null || model == null) {
            return null;
        }
        Map<String, Object> appliance = new LinkedHashMap<>();
        appliance.put("id", data.next[((Long) remocon.get("remoconTypeId")).intValue()]++);
        appliance.put("name", name);
        appliance.put("applianceModelId", modelId);
        appliance.put("remoconId", remoconId);
        appliance.put("applianceKindId", model.get("kind"));
        data.appliances.put((Long) appliance.get("id"), appliance);
        return appliance;
    }

    /** The Ir02RegisterResponse form: the hub's connection settings. */
    private static Map<String, Object> connection(Map<String, Object> remocon) {
        Map<String, Object> answer = new LinkedHashMap<>(remocon);
        String id = String.valueOf(remocon.get("id"));
        answer.put("id", id);
        // The hub's credentials travel Base64-encoded (the app decodes them before handing them over).
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        answer.put("rootCa", base64.encodeToString(CameraArea.pem("CERTIFICATE", "root-" + Backend.state().partnerCode).getBytes()));
        answer.put("clientCert", base64.encodeToString(CameraArea.pem("CERTIFICATE", "remocon-" + id).getBytes()));
        answer.put("privateKey", base64.encodeToString(CameraArea.pem("PRIVATE KEY", "remocon-" + id).getBytes()));
        answer.put("awsIotEndpoint", "127.0.0.1");
        answer.put("clientId", "remocon-" + id);
        answer.put("publishTopicName", "remocon/" + id + "/report");
        answer.put("subscribeTopicName", "remocon/" + id + "/command");
        return answer;
    }

    private static List<Map<String, Object>> registered(long type) {
        return data().remocons.values().stream()
                .filter(r -> Boolean.TRUE.equals(r.get("registered")) && (type == 0 || r.get("remoconTypeId").equals(type)))
                .collect(Collectors.toList());
    }

    private static void ok(Call call) throws IOException {
        call.json(200, Map.of("result", "OK"));
    }

    /** Answers with the thing of that id, or 404. */
    private interface Found {
        void with(Map<String, Object> thing) throws IOException;
    }

    private static void find(Call call, Map<Long, Map<String, Object>> things, String id, Found found) throws IOException {
        Map<String, Object> thing;
        synchronized (RemoconArea.class) {
            thing = things.get(Long.parseLong(id));
        }
        if (thing == null) {
            call.error(404, "not found");
        } else {
            synchronized (RemoconArea.class) {
                found.with(thing);
            }
        }
    }

    private static void send(Call call, long remoconId, String target, long targetId) throws IOException {
        Map<String, Object> sent = new LinkedHashMap<>(Store.body(call));
        sent.put("remoconId", remoconId);
        sent.put(target, targetId);
        data().sent.add(sent);
        ok(call);
    }

    private static void removeAppliance(long id) {
        data().appliances.remove(id);
        data().groups.remove(id);
        data().groups.values().forEach(list -> list.removeIf(g -> ((List<?>) g.get("appliances")).stream()
                .anyMatch(a -> ((Map<?, ?>) a).get("applianceId").equals(id))));
    }

    private static void removeLearning(long id) {
        data().learning.remove(id);
        data().signals.values().removeIf(s -> s.get("learningRemoconId").equals(id));
    }

    @Override
    public void register(Backend.Routes routes) {
        Store.Router r = new Store.Router(routes);
        r.add("GET", COMMON + "/remocons", (call, p) -> {
            synchronized (RemoconArea.class) {
                call.json(200, registered(0));
            }
        });
        r.add("GET", COMMON + "/appliances", (call, p) -> {
            synchronized (RemoconArea.class) {
                call.json(200, new ArrayList<>(data().appliances.values()));
            }
        });
        r.add("GET", COMMON + "/learning", (call, p) -> {
            synchronized (RemoconArea.class) {
                call.json(200, new ArrayList<>(data().learning.values()));
            }
        });
        r.add("GET", COMMON + "/learning/{}", (call, p) -> find(call, data().learning, p.get(0), learning -> {
            Map<String, Object> detail = new LinkedHashMap<>(learning);
            detail.put("signals", data().signals.values().stream()
                    .filter(s -> s.get("learningRemoconId").equals(learning.get("id")))
                    .map(s -> Map.of("id", s.get("id"), "name", s.get("name"), "displayOrder", s.get("displayOrder")))
                    .collect(Collectors.toList()));
            call.json(200, detail);
        }));
        r.add("POST", COMMON + "/learning/{}/signals/{}/send", (call, p) -> find(call, data().signals, p.get(1), signal -> {
            Map<String, Object> learning = data().learning.get(Long.parseLong(p.get(0)));
            if (learning == null || !learning.get("id").equals(signal.get("learningRemoconId"))) {
                call.error(404, "not found");
            } else {
                send(call, (Long) learning.get("remoconId"), "signalId", (Long) signal.get("id"));
            }
        }));
        r.add("POST", COMMON + "/appliances/{}", (call, p) -> find(call, data().appliances, p.get(0),
                appliance -> send(call, (Long) appliance.get("remoconId"), "applianceId", (Long) appliance.get("id"))));
        r.add("POST", COMMON + "/appliances/{}/successive", (call, p) -> find(call, data().appliances, p.get(0),
                appliance -> send(call, (Long) appliance.get("remoconId"), "applianceId", (Long) appliance.get("id"))));
        r.add("GET", COMMON + "/appliances/{}/groups", (call, p) -> find(call, data().appliances, p.get(0), appliance -> {
            List<Map<String, Object>> groups = data().groups.getOrDefault((Long) appliance.get("id"), List.of());
            if (groups.isEmpty()) {
                call.error(404, "no group");
            } else {
                call.json(200, groups);
            }
        }));
        r.add("POST", COMMON + "/appliances/{}/groups", (call, p) -> find(call, data().appliances, p.get(0), appliance -> {
            Map<String, Object> body = Store.body(call);
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object member : (List<?>) body.getOrDefault("appliances", List.of())) {
                Map<String, Object> other = data().appliances.get(Store.number(((Map<?, ?>) member).get("applianceId")));
                if (other != null) {
                    members.add(Map.of("applianceId", other.get("id"), "applianceKindId", other.get("applianceKindId")));
                }
            }
            Map<String, Object> group = Map.of("id", data().nextCatalogueId++, "name", String.valueOf(body.get("name")),
                    "appliances", members);
            data().groups.computeIfAbsent((Long) appliance.get("id"), k -> new ArrayList<>()).add(group);
            call.json(200, group);
        }));
        r.add("DELETE", COMMON + "/appliances/{}/groups/{}", (call, p) -> find(call, data().appliances, p.get(0), appliance -> {
            List<Map<String, Object>> groups = data().groups.getOrDefault((Long) appliance.get("id"), new ArrayList<>());
            if (groups.removeIf(g -> g.get("id").equals(Long.parseLong(p.get(1))))) {
                ok(call);
            } else {
                call.error(404, "no such group");
            }
        }));
        for (int type = 1; type <= 2; type++) {
            registerHub(r, type);
        }
        registerIr02(r);
        routes.open("GET", "/pages/stb_favorite_channel_file_url", call -> call.send(200, "text/plain; charset=utf-8",
                String.join("\n", data().channels).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** What both hub types answer under their own base path. */
    private static void registerHub(Store.Router r, int type) {
        String base = BASES[type];
        r.add("GET", base + "/makers", (call, p) -> {
            long kind = Long.parseLong(String.valueOf(call.query("kind")));
            synchronized (RemoconArea.class) {
                call.json(200, data().makers.entrySet().stream()
                        .filter(m -> data().models.values().stream().anyMatch(
                                model -> model.get("kind").equals(kind) && model.get("maker").equals(m.getValue())))
                        .map(m -> Map.of("id", m.getValue(), "name", m.getKey()))
                        .collect(Collectors.toList()));
            }
        });
        r.add("GET", base + "/models", (call, p) -> {
            long kind = Long.parseLong(String.valueOf(call.query("kind")));
            long maker = Long.parseLong(String.valueOf(call.query("maker")));
            synchronized (RemoconArea.class) {
                call.json(200, data().models.values().stream()
                        .filter(model -> model.get("kind").equals(kind) && model.get("maker").equals(maker))
                        .map(model -> Map.of("id", model.get("id"), "name", model.get("name")))
                        .collect(Collectors.toList()));
            }
        });
        r.add("POST", base + "/remocons", (call, p) -> {
            Map<String, Object> body = Store.body(call);
            Map<String, Object> remocon;
            synchronized (RemoconArea.class) {
                String key = type == 1 ? "serial" : "macAddress";
                // A hub registered again (IR 02: provisionally, then with status true) keeps its id.
                remocon = data().remocons.values().stream()
                        .filter(h -> h.get("remoconTypeId").equals((long) type) && h.get(key) != null && h.get(key).equals(body.get(key)))
                        .findFirst().orElseGet(() -> newRemocon(type, String.valueOf(body.get("name"))));
                remocon.put(key, body.get(key));
                remocon.put("name", body.get("name"));
                remocon.put("registered", type == 1 || "true".equals(String.valueOf(body.get("status")))
                        || Boolean.TRUE.equals(remocon.get("registered")));
            }
            call.json(200, type == 1 ? remocon : connection(remocon));
        });
        if (type == 1) {
            r.add("POST", base + "/trial/{}", (call, p) -> find(call, data().models, p.get(0), model ->
                    send(call, Store.number(Store.body(call).get("remoconId")), "applianceModelId", (Long) model.get("id"))));
        } else {
            r.add("POST", base + "/trial", (call, p) -> {
                long remoconId = Store.number(Store.body(call).get("remoconId"));
                find(call, data().remocons, String.valueOf(remoconId), remocon ->
                        send(call, remoconId, "buttonId", Store.number(Store.body(call).get("buttonId"))));
            });
        }
        r.add("PATCH", base + "/remocons/{}", (call, p) -> find(call, data().remocons, p.get(0), remocon -> {
            remocon.put("name", Store.body(call).get("name"));
            ok(call);
        }));
        r.add("DELETE", base + "/remocons/{}", (call, p) -> find(call, data().remocons, p.get(0), remocon -> {
            Object id = remocon.get("id");
            data().remocons.remove(id);
            data().appliances.values().stream().filter(a -> a.get("remoconId").equals(id)).map(a -> (Long) a.get("id"))
                    .collect(Collectors.toList()).forEach(RemoconArea::removeAppliance);
            data().learning.values().stream().filter(l -> l.get("remoconId").equals(id)).map(l -> (Long) l.get("id"))
                    .collect(Collectors.toList()).forEach(RemoconArea::removeLearning);
            ok(call);
        }));
        // The signal the hub picked up since the app last asked; irData is null when there is none.
        r.add("GET", base + "/remocons/{}/signals", (call, p) -> find(call, data().remocons, p.get(0), remocon -> {
            Map<String, Object> signal = data().received.remove((Long) remocon.get("id"));
            call.json(200, signal == null ? Map.of() : signal);
        }));
        r.add("POST", base + "/remocons/{}/signals", (call, p) -> find(call, data().remocons, p.get(0),
                remocon -> send(call, (Long) remocon.get("id"), "trial", 1)));
        r.add("POST", base + "/appliances", (call, p) -> {
            Map<String, Object> body = Store.body(call);
            Map<String, Object> appliance;
            synchronized (RemoconArea.class) {
                appliance = newAppliance(Store.number(body.get("remoconId")), Store.number(body.get("applianceModelId")),
                        String.valueOf(body.get("name")));
            }
            if (appliance == null) {
                call.error(400, "unknown remocon or model");
            } else {
                call.json(200, Map.of("id", appliance.get("id"), "name", appliance.get("name")));
            }
        });
        r.add("PATCH", base + "/appliances/{}", (call, p) -> find(call, data().appliances, p.get(0), appliance -> {
            appliance.put("name", Store.body(call).get("name"));
            ok(call);
        }));
        r.add("DELETE", base + "/appliances/{}", (call, p) -> find(call, data().appliances, p.get(0), appliance -> {
            removeAppliance((Long) appliance.get("id"));
            ok(call);
        }));
        r.add("POST", base + "/learning", (call, p) -> {
            Map<String, Object> body = Store.body(call);
            long remoconId = Store.number(body.get("remoconId"));
            synchronized (RemoconArea.class) {
                if (!data().remocons.containsKey(remoconId)) {
                    call.error(400, "unknown remocon");
                    return;
                }
                Map<String, Object> learning = new LinkedHashMap<>();
                learning.put("id", data().next[type]++);
                learning.put("name", body.get("name"));
                learning.put("remoconId", remoconId);
                data().learning.put((Long) learning.get("id"), learning);
                call.json(200, learning);
            }
        });
        r.add("PATCH", base + "/learning/{}", (call, p) -> find(call, data().learning, p.get(0), learning -> {
            learning.put("name", Store.body(call).get("name"));
            ok(call);
        }));
        r.add("DELETE", base + "/learning/{}", (call, p) -> find(call, data().learning, p.get(0), learning -> {
            removeLearning((Long) learning.get("id"));
            ok(call);
        }));
        r.add("POST", base + "/learning/{}/signals", (call, p) -> find(call, data().learning, p.get(0), learning -> {
            Map<String, Object> signal = new LinkedHashMap<>(Store.body(call));
            signal.put("id", data().nextCatalogueId++);
            signal.put("learningRemoconId", learning.get("id"));
            signal.putIfAbsent("irData", "");
            signal.putIfAbsent("displayOrder", 0L);
            data().signals.put((Long) signal.get("id"), signal);
            call.json(200, signal);
        }));
        r.add("PATCH", base + "/learning/{}/signals/{}", (call, p) -> find(call, data().signals, p.get(1), signal -> {
            signal.put("name", Store.body(call).get("name"));
            ok(call);
        }));
        r.add("DELETE", base + "/learning/{}/signals/{}", (call, p) -> find(call, data().signals, p.get(1), signal -> {
            data().signals.remove((Long) signal.get("id"));
            ok(call);
        }));
    }

    /** What only IR 02 answers. */
    private static void registerIr02(Store.Router r) {
        String base = BASES[2];
        r.add("GET", base + "/model", (call, p) -> find(call, data().models, call.query("applianceModelId"),
                model -> call.json(200, model)));
        r.add("GET", base + "/appliances/{}", (call, p) -> find(call, data().appliances, p.get(0), appliance -> {
            Map<String, Object> detail = new LinkedHashMap<>(appliance);
            detail.put("applianceModel", data().models.get((Long) appliance.get("applianceModelId")));
            call.json(200, detail);
        }));
        r.add("GET", base + "/remocons/{}/connection", (call, p) -> find(call, data().remocons, p.get(0),
                remocon -> call.json(200, connection(remocon))));
        // The hub is taken to be online once it has been given its connection settings.
        r.add("GET", base + "/remocons/{}/health", (call, p) -> find(call, data().remocons, p.get(0), remocon -> ok(call)));
        r.add("GET", base + "/remocons/firmware/version", (call, p) -> {
            synchronized (RemoconArea.class) {
                call.json(200, registered(2).stream().map(h -> Map.of("id", h.get("id"), "name", h.get("name"),
                        "macAddress", String.valueOf(h.get("macAddress")), "version", h.getOrDefault("version", "")))
                        .collect(Collectors.toList()));
            }
        });
        // What the hub's sensors reported (HomeData.report under the hub's id), kept as the device history is.
        r.add("GET", base + "/remocons/{}/history/sensor", (call, p) -> find(call, data().remocons, p.get(0), remocon ->
                call.json(200, DeviceArea.history((Long) remocon.get("id"), remocon.get("name"), 0, "", call.query("sensorType")))));
        r.add("GET", base + "/sensors", (call, p) -> {
            List<Map<String, Object>> sensors = new ArrayList<>();
            synchronized (RemoconArea.class) {
                for (Map<String, Object> hub : registered(2)) {
                    Map<String, Object> sensor = new HashMap<>();
                    sensor.put("remoconId", hub.get("id"));
                    sensor.put("remoconName", hub.get("name"));
                    Object read = hub.get("sensor");
                    if (read != null) {
                        Map<?, ?> reading = (Map<?, ?>) read;
                        sensor.put("temperature", reading.get("temperature"));
                        sensor.put("humidity", reading.get("humidity"));
                        sensor.put("luminance", reading.get("luminance"));
                        sensor.put("elapsedMinutes", (System.currentTimeMillis() - (Long) reading.get("at")) / 60000);
                    }
                    sensors.add(sensor);
                }
            }
            call.json(200, sensors);
        });
    }
}
