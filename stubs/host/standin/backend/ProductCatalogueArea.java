// Stands in for the appliance-manual service (R.string.torisetsu_api: product search, product detail,
// manual PDFs) and for the OCR service that reads a rating label photo (R.string.appliance_easy_register_api).
package standin.backend;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/** Products in the DenkaProduct form; searched by name or model number with a token DenkaArea issued. */
public final class ProductCatalogueArea implements Backend.Area {
    static final class Data {
        final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();
        final Map<Long, byte[]> manuals = new HashMap<>();
        /** Text read from each photo, by the photo's SHA-256; "" for any photo. */
        final Map<String, List<String>> texts = new HashMap<>();
        long nextId = 1;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: a product of the catalogue, with its manual when one is given. Returns its id. */
    public static synchronized long addProduct(String name, String manufacturer, String modelNumber, String category,
            byte[] manualPdf) {
        Data data = data();
        long id = data.nextId++;
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", id);
        product.put("manufacturer", manufacturer);
        product.put("model_number", modelNumber);
        product.put("name", name);
        product.put("category", Map.of("name", category, "display_name", category));
        product.put("spec", List.of());
        data.products.put(id, product);
        if (manualPdf != null) {
            data.manuals.put(id, manualPdf.clone());
        }
        return id;
    }

    /** Seed: the lines the OCR service reads from this photo (null: from any photo without its own). */
    public static synchronized void setDetectedText(byte[] photo, String... lines) {
        data().texts.put(photo == null ? "" : digest(photo), List.of(lines));
    }

    static synchronized Map<String, Object> product(long id) {
        return data().products.get(id);
    }

    /** The DenkaContentGroup list of a product: its manual, when it has one. */
    static synchronized List<Map<String, Object>> contentGroups(long id, String base) {
        if (!data().manuals.containsKey(id)) {
            return List.of();
        }
        Map<String, Object> category = new HashMap<>();
        category.put("name", "manual");
        category.put("display_name", "Manual");
        category.put("group", "official");
        Map<String, Object> manual = Map.of("category", category, "name", data().products.get(id).get("name") + " manual",
                "type", "pdf", "url", base + "torisetsu_api/manuals/" + id + ".pdf");
        return List.of(Map.of("id", "manual", "name", "Manual", "contents", List.of(manual)));
    }

    private static String digest(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(Backend.Routes routes) {
        // The manual service and the OCR service get none of the app's session headers.
        Store.Router r = new Store.Router(routes);
        r.open("POST", "/oauth/products/search", (call, p) -> {
            if (!DenkaArea.knownToken(call.form("access_token"))) {
                call.error(401, "invalid access_token");
                return;
            }
            String keyword = String.valueOf(call.form("keyword")).trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (ProductCatalogueArea.class) {
                if (!keyword.isEmpty()) {
                    found = data().products.values().stream()
                            .filter(product -> String.valueOf(product.get("name")).toLowerCase(Locale.ROOT).contains(keyword)
                                    || String.valueOf(product.get("model_number")).toLowerCase(Locale.ROOT).contains(keyword))
                            .map(product -> Map.of("model_number", product.get("model_number"), "incomplete", false,
                                    "id", product.get("id")))
                            .collect(Collectors.toList());
                }
            }
            call.json(200, Map.of("more_items", false, "products", found));
        });
        r.open("POST", "/oauth/products/{}", (call, p) -> {
            Map<String, Object> product = product(Long.parseLong(p.get(0)));
            if (!DenkaArea.knownToken(call.form("access_token"))) {
                call.error(401, "invalid access_token");
            } else if (product == null) {
                call.error(404, "no such product");
            } else {
                call.json(200, product);
            }
        });
        r.open("GET", "/torisetsu_api/manuals/{}", (call, p) -> {
            byte[] manual;
            synchronized (ProductCatalogueArea.class) {
                manual = data().manuals.get(Long.parseLong(p.get(0).replace(".pdf", "")));
            }
            if (manual == null) {
                call.error(404, "no such manual");
            } else {
                call.send(200, "application/pdf", manual);
            }
        });
        r.open("POST", "/v1/detect_text", (call, p) -> {
            String key = call.header("X-API-KEY");
            if (key == null || key.isEmpty()) {
                call.error(403, "X-API-KEY is required");
                return;
            }
            List<String> lines;
            synchronized (ProductCatalogueArea.class) {
                lines = data().texts.getOrDefault(digest(call.bytes()), data().texts.getOrDefault("", List.of()));
            }
            call.json(200, Map.of("results", lines.stream().map(line -> Map.of("detectedText", line))
                    .collect(Collectors.toList())));
        });
    }
}
