// Stands in for the app's cloud backend: the Linough locks of the account (linking, status, lock/unlock,
// entrance, key-action history, PIN codes, IC cards, settings and firmware), as the lock maker's service keeps them.
package standin.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Locks are those of State.linoughDevices; a call naming another serial gets a Linough error. */
public final class LinoughLockArea implements Backend.Area {
    private static final Map<String, Object> OK = Map.of("meta", Map.of("message", "OK"));

    /** What the Linough service holds this run. */
    public static final class Data {
        /** The locks of the Linough account: linking it adds them to State.linoughDevices. */
        public final List<Map<String, Object>> accountLocks = new CopyOnWriteArrayList<>();
        final Map<String, Lock> locks = new ConcurrentHashMap<>();
        final Set<String> linkStates = ConcurrentHashMap.newKeySet();
    }

    static final class Lock {
        final Map<String, Object> status = new ConcurrentHashMap<>();
        final List<Map<String, Object>> logs = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> passwords = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> cards = new CopyOnWriteArrayList<>();
        volatile Map<String, Object> touchedCard = Map.of("idm", "", "touch_time", "");

        Lock(String serial) {
            // A new lock: locked, battery full, settings off, firmware and its gateway's up to date.
            for (String key : List.of("network_sensitivity", "autolock_enabled", "autolock_settime", "fakepin_enabled",
                    "easylock_enabled", "blockprank_enabled", "buzzer_enabled")) {
                status.put(key, 0);
            }
            status.put("key_status", 1);
            status.put("battery_residue", 10);
            status.put("firmware_version", "1.0.0");
            status.put("is_latest_firmware", 1);
            status.put("gateway", List.of(new HashMap<>(Map.of("serial", "GW" + serial, "firmware_version", "1.0.0",
                    "is_latest_firmware", 1))));
        }
    }

    /** The status of the lock {@code serial} (LinoughSmartLockDeviceStatus shape), for tests to change. */
    public static Map<String, Object> status(String serial) {
        return lock(serial).status;
    }

    /** An IC card is held to the lock's reader: get-unregistered reports it. */
    public static void touchCard(String serial, String idm) {
        lock(serial).touchedCard = Map.of("idm", idm, "touch_time", now());
    }

    private static Lock lock(String serial) {
        return Backend.state().linough.locks.computeIfAbsent(serial, Lock::new);
    }

    private static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    @Override
    public void register(Backend.Routes routes) {
        onLock(routes, "/linough/devices/check", (call, device, lock) -> call.json(200, Map.of(
                "meta", Map.of("message", "OK"), "response", Map.of("devices", List.of(lock.status)))));
        onLock(routes, "/linough/devices/operate", LinoughLockArea::operate);
        onLock(routes, "/linough/devices/edit", (call, device, lock) -> {
            Map<String, Object> body = call.json();
            for (String key : List.of("autolock_enabled", "autolock_settime", "fakepin_enabled", "easylock_enabled",
                    "blockprank_enabled", "buzzer_enabled")) {
                lock.status.put(key, (int) HomeData.number(body, key));
            }
            call.json(200, OK);
        });
        onLock(routes, "/linough/devices/dfu", (call, device, lock) -> {
            lock.status.put("is_latest_firmware", 1);
            call.json(200, OK);
        });
        routes.add("POST", "/linough/devices/dfu-gateway", call -> {
            Object serial = call.json().get("gateway_serial");
            for (Lock lock : Backend.state().linough.locks.values()) {
                for (Object gateway : (List<?>) lock.status.get("gateway")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> g = (Map<String, Object>) gateway;
                    if (g.get("serial").equals(serial)) {
                        g.put("is_latest_firmware", 1);
                        call.json(200, OK);
                        return;
                    }
                }
            }
            linoughError(call, 404, "no such gateway");
        });
        onLock(routes, "/linough/logs/get-keyaction", LinoughLockArea::logs);
        registerPasswords(routes);
        registerCards(routes);
        registerLinking(routes);
    }

    private static void registerPasswords(Backend.Routes routes) {
        onLock(routes, "/linough/passwords/get", (call, device, lock) -> call.json(200, Map.of(
                "meta", Map.of("message", "OK"), "response", Map.of("passwords", lock.passwords))));
        onLock(routes, "/linough/passwords/set", (call, device, lock) -> {
            Map<String, Object> body = call.json();
            Map<String, Object> password = new HashMap<>();
            password.put("password_id", HomeData.IDS.incrementAndGet());
            password.put("enabled", 1);
            if (edited(call, body, password, "password", "label", "valid_from", "valid_until")) {
                lock.passwords.add(password);
                call.json(200, Map.of("message", "OK"));
            }
        });
        onLock(routes, "/linough/passwords/edit", (call, device, lock) -> {
            Map<String, Object> body = call.json();
            Map<String, Object> password = item(call, lock.passwords, "password_id", body);
            if (password != null && edited(call, body, password, "password", "label", "valid_from", "valid_until")) {
                if (HomeData.number(body, "enabled") >= 0) {
                    password.put("enabled", (int) HomeData.number(body, "enabled"));
                }
                call.json(200, Map.of("message", "OK"));
            }
        });
        onLock(routes, "/linough/passwords/delete", (call, device, lock) -> {
            Map<String, Object> password = item(call, lock.passwords, "password_id", call.json());
            if (password != null) {
                lock.passwords.remove(password);
                call.json(200, Map.of("message", "OK"));
            }
        });
    }

    private static void registerCards(Backend.Routes routes) {
        onLock(routes, "/linough/cards/get", (call, device, lock) -> call.json(200, Map.of(
                "meta", Map.of("message", "OK"), "response", Map.of("cards", lock.cards))));
        onLock(routes, "/linough/cards/get-unregistered", (call, device, lock) -> call.json(200, Map.of(
                "meta", Map.of("message", "OK"), "response", lock.touchedCard)));
        onLock(routes, "/linough/cards/set", (call, device, lock) -> {
            Map<String, Object> card = new HashMap<>();
            card.put("card_id", HomeData.IDS.incrementAndGet());
            card.put("enabled", 1);
            if (edited(call, call.json(), card, "label", "idm")) {
                lock.cards.add(card);
                call.json(200, Map.of("message", "OK"));
            }
        });
        onLock(routes, "/linough/cards/edit", (call, device, lock) -> {
            Map<String, Object> body = call.json();
            Map<String, Object> card = item(call, lock.cards, "card_id", body);
            if (card != null && edited(call, body, card, "label")) {
                card.put("enabled", (int) HomeData.number(body, "enabled"));
                call.json(200, Map.of("message", "OK"));
            }
        });
        onLock(routes, "/linough/cards/delete", (call, device, lock) -> {
            Map<String, Object> card = item(call, lock.cards, "card_id", call.json());
            if (card != null) {
                lock.cards.remove(card);
                call.json(200, Map.of("message", "OK"));
            }
        });
    }

    /** The WebView's Linough sign-in: start sends it on to the callback, which links the account's locks. */
    private static void registerLinking(Backend.Routes routes) {
        routes.add("GET", "/openid/linough/start", call -> {
            String state = State.newToken();
            Backend.state().linough.linkStates.add(state);
            call.redirect(call.base() + "openid/linough/callback?state=" + state + "&code=" + State.newToken());
        });
        routes.open("GET", "/openid/linough/callback", call -> {
            State state = Backend.state();
            if (!state.linough.linkStates.remove(String.valueOf(call.query("state")))) {
                call.send(400, "text/html; charset=utf-8", "<html><body>Unknown state</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Map<String, Object> lock : state.linough.accountLocks) {
                if (state.linoughDevices.stream().noneMatch(d -> d.get("device_serial").equals(lock.get("device_serial")))) {
                    state.linoughDevices.add(lock);
                }
            }
            call.send(200, "text/html; charset=utf-8", "<html><body>Linked</body></html>".getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void operate(Call call, Map<String, Object> device, Lock lock) throws IOException {
        int keyAction = (int) HomeData.number(call.json(), "key_action");
        if (keyAction != 1 && keyAction != 2) {
            linoughError(call, 400, "key_action must be 1 (lock) or 2 (unlock)");
            return;
        }
        lock.status.put("key_status", keyAction);
        Map<String, Object> log = new HashMap<>();
        log.put("actor", "");
        log.put("key_action", keyAction);
        log.put("method", 2);
        log.put("action_time", now());
        lock.logs.add(log);
        Map<String, Object> source = new HashMap<>();
        source.put("device_serial", device.get("device_serial"));
        source.put("name", device.get("label"));
        source.put("label", keyAction == 1 ? "施錠しました" : "解錠しました");
        source.put("text_color", "#656464");
        source.put("icon_image_url", "");
        HomeData.addEvent("500", "linough_key_action", source);
        call.json(200, OK);
    }

    /** Records from..to, newest first, page (from 1) of count. */
    private static void logs(Call call, Map<String, Object> device, Lock lock) throws IOException {
        Map<String, Object> body = call.json();
        OffsetDateTime from = body.get("from") == null ? null : OffsetDateTime.parse(body.get("from").toString());
        OffsetDateTime to = body.get("to") == null ? null : OffsetDateTime.parse(body.get("to").toString());
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> log : lock.logs) {
            OffsetDateTime at = OffsetDateTime.parse(log.get("action_time").toString());
            if ((from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to))) {
                records.add(0, log);
            }
        }
        int count = body.get("count") == null ? 30 : (int) HomeData.number(body, "count");
        int start = body.get("page") == null ? 0 : (int) (HomeData.number(body, "page") - 1) * count;
        List<Map<String, Object>> page = records.subList(Math.min(start, records.size()), Math.min(start + count, records.size()));
        call.json(200, Map.of("meta", Map.of("message", "OK"),
                "response", Map.of("has_next", start + count < records.size() ? 1 : 0, "records", new ArrayList<>(page))));
    }

    /** Copies the named string fields of the request into {@code target}; each must be there. */
    private static boolean edited(Call call, Map<String, Object> body, Map<String, Object> target, String... keys)
            throws IOException {
        for (String key : keys) {
            if (!(body.get(key) instanceof String) || key.equals("password") && ((String) body.get(key)).isEmpty()) {
                linoughError(call, 400, key + " is required");
                return false;
            }
        }
        for (String key : keys) {
            target.put(key, body.get(key));
        }
        return true;
    }

    private static Map<String, Object> item(Call call, List<Map<String, Object>> items, String idKey,
            Map<String, Object> body) throws IOException {
        long id = HomeData.number(body, idKey);
        for (Map<String, Object> item : items) {
            if (HomeData.number(item, idKey) == id) {
                return item;
            }
        }
        linoughError(call, 404, "no such " + idKey);
        return null;
    }

    /** The error shape the app's LinoughErrorHandler reads. */
    private static void linoughError(Call call, int status, String message) throws IOException {
        call.json(status, Map.of("errorCode", "L" + status, "errorMessage", message));
    }

    /** Answers {@code path} for a call naming one of the account's Linough devices in device_serial. */
    private static void onLock(Backend.Routes routes, String path, LockHandler handler) {
        routes.add("POST", path, call -> {
            Object serial = call.json().get("device_serial");
            Map<String, Object> device = Backend.state().linoughDevices.stream()
                    .filter(d -> d.get("device_serial").equals(serial)).findFirst().orElse(null);
            if (device == null) {
                linoughError(call, 404, "no such device");
            } else {
                handler.handle(call, device, lock(serial.toString()));
            }
        });
    }

    private interface LockHandler {
        void handle(Call call, Map<String, Object> device, Lock lock) throws IOException;
    }
}
