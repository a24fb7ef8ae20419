// Stands in for the app's cloud backend: what the camera, remote-control, plug, scene and appliance
// areas keep for one run, their path patterns and the request bodies they read.
package standin.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

final class Store {
    private Store() {
    }

    /** The data of one area for this run; a new run (Backend.start) starts it empty. */
    @SuppressWarnings("unchecked")
    static <T> T of(Class<T> type, Supplier<T> make) {
        return (T) Backend.state().areaData.computeIfAbsent(type, k -> make.get());
    }

    /** The JSON object the app posted, its whole numbers as Long (as the app's models hold them). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> body(Call call) {
        return (Map<String, Object>) plain(call.json());
    }

    static Object plain(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> map.put(String.valueOf(k), plain(v)));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(v -> list.add(plain(v)));
            return list;
        }
        return value;
    }

    static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    static List<Part> parts(Call call) {
        List<Part> parts = new ArrayList<>();
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        // Latin-1 keeps one char per byte, so the parts' bytes come back unchanged.
        String body = new String(call.bytes(), StandardCharsets.ISO_8859_1);
        for (String raw : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = raw.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = raw.substring(0, end);
            String content = raw.substring(end + 4, Math.max(end + 4, raw.length() - 2));
            parts.add(new Part(attribute(head, "name"), attribute(head, "filename"),
                    content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    interface PathHandler {
        void handle(Call call, List<String> params) throws IOException;
    }

    /** Paths with "{}" segments; each area's patterns are tried in the order added. */
    static final class Router {
        private final Backend.Routes routes;
        private final List<Object[]> patterns = new ArrayList<>();

        Router(Backend.Routes routes) {
            this.routes = routes;
        }

        void add(String method, String pattern, PathHandler handler) {
            add(method, pattern, handler, false);
        }

        /** Called without the app's session token. */
        void open(String method, String pattern, PathHandler handler) {
            add(method, pattern, handler, true);
        }

        private void add(String method, String pattern, PathHandler handler, boolean open) {
            int param = pattern.indexOf("{}");
            String key = param < 0 ? pattern : pattern.substring(0, param) + "*";
            Backend.Handler dispatch = param < 0 ? call -> handler.handle(call, List.of()) : call -> dispatch(call);
            if (param >= 0) {
                patterns.add(new Object[] {method, pattern.split("/"), handler});
            }
            if (open) {
                routes.open(method, key, dispatch);
            } else {
                routes.add(method, key, dispatch);
            }
        }

        private void dispatch(Call call) throws IOException {
            String[] asked = call.path.split("/");
            for (Object[] p : patterns) {
                String[] segments = (String[]) p[1];
                if (!p[0].equals(call.method) || segments.length != asked.length) {
                    continue;
                }
                List<String> params = new ArrayList<>();
                for (int i = 0; i < segments.length && params != null; i++) {
                    if (segments[i].equals("{}")) {
                        params.add(asked[i]);
                    } else if (!segments[i].equals(asked[i])) {
                        params = null;
                    }
                }
                if (params != null) {
                    ((PathHandler) p[2]).handle(call, params);
                    return;
                }
            }
            call.error(404, "no such endpoint");
        }
    }
}
