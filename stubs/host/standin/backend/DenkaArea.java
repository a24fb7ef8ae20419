// Stands in for the app's cloud backend: the account's appliance records ("ownerships": register by
// catalogue product or by a typed model name, edit, remove, photos) and the manual-service token.
package standin.backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Ownerships in the DenkaOwnership form, by id. */
public final class DenkaArea implements Backend.Area {
    /** The partner's own appliance service (a code the app reads as its origin service). */
    static final String SERVICE_CODE = "20001";
    static final String BASE = "/api/v1/denka";

    static final class Data {
        final Map<Long, Map<String, Object>> ownerships = new LinkedHashMap<>();
        final Map<Long, byte[]> photos = new HashMap<>();
        final Set<String> tokens = ConcurrentHashMap.newKeySet();
        volatile boolean requestsSuspended;
        long nextId = 1;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: whether requests by typed model name are suspended (availability "suspend"). */
    public static void setRequestsSuspended(boolean suspended) {
        data().requestsSuspended = suspended;
    }

    /** Seed: an appliance of the catalogue that the account holds already, with its photos by type ("warranty"...). */
    @SuppressWarnings("unchecked")
    public static synchronized void addOwnership(long productId, Map<String, byte[]> photos) {
        Map<String, Object> product = ProductCatalogueArea.product(productId);
        Map<String, Object> ownership = newOwnership("owned", "fixed");
        ownership.put("product", product);
        ownership.put("name", product.get("name"));
        photos.forEach((type, bytes) -> {
            long id = data().nextId++;
            data().photos.put(id, bytes.clone());
            ((List<Map<String, Object>>) ownership.get("photos")).add(Map.of("type", type, "id", id));
        });
    }

    public static synchronized List<Map<String, Object>> ownerships() {
        return new ArrayList<>(data().ownerships.values());
    }

    static boolean knownToken(String token) {
        return token != null && data().tokens.contains(token);
    }

    private static Map<String, Object> newOwnership(String status, String progress) {
        Map<String, Object> ownership = new LinkedHashMap<>();
        ownership.put("id", data().nextId++);
        ownership.put("content_groups", List.of());
        ownership.put("kaden_db_service_code", SERVICE_CODE);
        ownership.put("contract_id", Backend.state().contractorId);
        ownership.put("photos", new ArrayList<Map<String, Object>>());
        ownership.put("progress", progress);
        ownership.put("progress_message", "");
        ownership.put("registered_on", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        ownership.put("status", status);
        data().ownerships.put((Long) ownership.get("id"), ownership);
        return ownership;
    }

    /** The RegisterResult form. */
    private static Map<String, Object> registered(Map<String, Object> ownership) {
        return Map.of("status", String.valueOf(ownership.get("status")), "progress_message", "",
                "contract_id", String.valueOf(ownership.get("contract_id")), "progress", ownership.get("progress"),
                "id", ownership.get("id"), "kaden_db_service_code", SERVICE_CODE);
    }

    /** Applies {"updates": [{"id", "key", "value"}], "deletes": [{"id"}]} as the app sends it. */
    @SuppressWarnings("unchecked")
    private static void apply(String ownerships) {
        if (ownerships == null) {
            return;
        }
        Map<String, Object> changes = (Map<String, Object>) Store.plain(Call.GSON.fromJson(ownerships, Map.class));
        for (Object update : (List<Object>) changes.getOrDefault("updates", List.of())) {
            Map<String, Object> u = (Map<String, Object>) update;
            Map<String, Object> ownership = data().ownerships.get(Store.number(u.get("id")));
            String key = String.valueOf(u.get("key"));
            if (ownership != null && !Set.of("id", "product", "photos", "content_groups").contains(key)) {
                ownership.put(key, u.get("value"));
            }
        }
        for (Object delete : (List<Object>) changes.getOrDefault("deletes", List.of())) {
            Map<String, Object> ownership = data().ownerships.remove(Store.number(((Map<String, Object>) delete).get("id")));
            if (ownership != null) {
                ((List<Map<String, Object>>) ownership.get("photos")).forEach(photo -> data().photos.remove((Long) photo.get("id")));
            }
        }
    }

    private interface Found {
        void with(Map<String, Object> ownership) throws IOException;
    }

    private static void find(Call call, String id, Found found) throws IOException {
        synchronized (DenkaArea.class) {
            Map<String, Object> ownership = data().ownerships.get(Long.parseLong(id));
            if (ownership == null) {
                call.error(404, "no such ownership");
            } else {
                found.with(ownership);
            }
        }
    }

    @Override
    public void register(Backend.Routes routes) {
        Store.Router r = new Store.Router(routes);
        r.add("POST", BASE + "/accounts/token", (call, p) -> {
            String token = State.newToken();
            data().tokens.add(token);
            call.json(200, Map.of("token_type", "Bearer", "access_token", token, "expires_in", "3600"));
        });
        // One endpoint lists the ownerships and, when "ownerships" is sent, first edits or removes some.
        r.add("POST", BASE + "/ownerships", (call, p) -> {
            synchronized (DenkaArea.class) {
                apply(call.form("ownerships"));
                call.json(200, Map.of("ownerships", ownerships()));
            }
        });
        r.add("POST", BASE + "/ownerships/new", (call, p) -> {
            String productId = call.form("product_id");
            Map<String, Object> product = productId == null ? null : ProductCatalogueArea.product(Long.parseLong(productId));
            if (product == null) {
                call.error(400, "unknown product_id");
                return;
            }
            synchronized (DenkaArea.class) {
                Map<String, Object> ownership = newOwnership(call.form("status"), "fixed");
                ownership.put("product", product);
                ownership.put("name", product.get("name"));
                ownership.put("content_groups", ProductCatalogueArea.contentGroups((Long) product.get("id"), call.base()));
                for (String key : List.of("purchased_on", "warrant_until", "extended_warrant_until")) {
                    ownership.put(key, call.form(key));
                }
                call.json(200, registered(ownership));
            }
        });
        // A model name the catalogue search did not find: kept as a request, in progress.
        r.add("POST", BASE + "/tasks/new", (call, p) -> {
            synchronized (DenkaArea.class) {
                Map<String, Object> ownership = newOwnership(call.form("status"), "processing");
                ownership.put("keyword", call.form("keyword"));
                ownership.put("name", call.form("keyword"));
                call.json(200, registered(ownership));
            }
        });
        r.add("POST", BASE + "/tasks/availability", (call, p) -> {
            Map<String, Object> availability = new HashMap<>();
            availability.put("options", data().requestsSuspended ? "suspend" : null);
            call.json(200, Map.of("availability", availability));
        });
        r.add("POST", BASE + "/ownerships/{}/photo/{}/new", (call, p) -> find(call, p.get(0), ownership -> {
            Store.Part file = Store.parts(call).stream().filter(part -> part.filename != null).findFirst().orElse(null);
            if (file == null) {
                call.error(400, "no file");
                return;
            }
            long id = data().nextId++;
            data().photos.put(id, file.bytes);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> photos = (List<Map<String, Object>>) ownership.get("photos");
            photos.add(Map.of("type", p.get(1), "id", id));
            call.json(200, Map.of("id", id, "type", p.get(1)));
        }));
        r.add("POST", BASE + "/ownerships/{}/photo/{}/{}", (call, p) -> find(call, p.get(0), ownership -> {
            byte[] photo = data().photos.get(Long.parseLong(p.get(2)));
            if (photo == null) {
                call.error(404, "no such photo");
            } else {
                call.send(200, "image/jpeg", photo);
            }
        }));
        r.add("POST", BASE + "/ownerships/{}/photo/{}/{}/delete", (call, p) -> find(call, p.get(0), ownership -> {
            long id = Long.parseLong(p.get(2));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> photos = (List<Map<String, Object>>) ownership.get("photos");
            if (photos.removeIf(photo -> photo.get("id").equals(id))) {
                data().photos.remove(id);
                call.json(200, Map.of("message", "OK"));
            } else {
                call.error(404, "no such photo");
            }
        }));
    }
}
