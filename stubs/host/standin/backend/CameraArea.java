// Stands in for the app's cloud backend: the account's network cameras (register, detail, settings,
// rename, delete) and the IoT certificate each camera is given. The camera itself is the SDK stand-in.
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Cameras in the Camera model's JSON form, by uid. */
public final class CameraArea implements Backend.Area {
    static final class Data {
        final Map<String, Map<String, Object>> cameras = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> certificates = new HashMap<>();
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: a camera the account registered before this run. */
    public static synchronized void addCamera(String uid, String name, String productName, String password) {
        Map<String, Object> camera = new LinkedHashMap<>();
        camera.put("uid", uid);
        camera.put("password", password);
        camera.put("next_password", "");
        camera.put("name", name);
        camera.put("product_name", productName);
        keep(camera, Backend.BASE_URL);
    }

    /** The cameras of this run (for the device list). */
    public static synchronized List<Map<String, Object>> cameras() {
        return new ArrayList<>(data().cameras.values());
    }

    private static void keep(Map<String, Object> camera, String base) {
        // The camera connected to register; the device list reports that time (ms) as its last connection.
        camera.putIfAbsent("camera_last_connection_timestamp", System.currentTimeMillis());
        if (camera.get("meta") == null) {
            camera.put("meta", meta(base + "pages/camera/" + camera.get("product_name") + "/"));
        }
        data().cameras.put(String.valueOf(camera.get("uid")), camera);
    }

    /** The SensorDeviceMeta form: the help pages of the camera's product. */
    private static Map<String, Object> meta(String pages) {
        Map<String, Object> meta = new HashMap<>();
        meta.put("attach_movie_url", pages + "attach_movie.html");
        meta.put("attach_help_url", pages + "attach_help.html");
        meta.put("attach_help_url_wh", pages + "attach_help.html");
        meta.put("detach_guide_url", pages + "detach_guide.html");
        meta.put("icon_image_url", pages + "icon.png");
        meta.put("device_image_url", pages + "device.png");
        meta.put("is_operation_check", true);
        meta.put("operation_check_url", pages + "operation_check.html");
        meta.put("is_show_detail", true);
        meta.put("is_scene_condition", false);
        meta.put("status_info", List.of());
        return meta;
    }

    @Override
    public void register(Backend.Routes routes) {
        Store.Router router = new Store.Router(routes);
        router.add("POST", "/api/v3/ya/devices/camera", (call, p) -> {
            Map<String, Object> camera = Store.body(call);
            if (camera.get("uid") == null || camera.get("name") == null || camera.get("product_name") == null) {
                call.error(400, "uid, name and product_name are required");
                return;
            }
            synchronized (CameraArea.class) {
                keep(camera, call.base());
            }
            call.json(200, camera);
        });
        router.add("GET", "/api/v3/ya/devices/camera/{}", (call, p) -> {
            Map<String, Object> camera;
            synchronized (CameraArea.class) {
                camera = data().cameras.get(p.get(0));
            }
            if (camera == null) {
                call.error(404, "no such camera");
            } else {
                call.json(200, camera);
            }
        });
        router.add("PUT", "/api/v3/ya/devices/camera/{}", (call, p) -> {
            Map<String, Object> changes = Store.body(call);
            Map<String, Object> camera;
            synchronized (CameraArea.class) {
                camera = data().cameras.get(p.get(0));
                if (camera != null) {
                    // Only the fields the app set are sent; each replaces the kept one.
                    camera.putAll(changes);
                }
            }
            if (camera == null) {
                call.error(404, "no such camera");
            } else {
                call.json(200, camera);
            }
        });
        router.add("DELETE", "/api/v3/ya/devices/camera/{}", (call, p) -> {
            boolean removed;
            synchronized (CameraArea.class) {
                removed = data().cameras.remove(p.get(0)) != null;
                data().certificates.remove(p.get(0));
            }
            if (removed) {
                call.json(200, Map.of("message", "OK"));
            } else {
                call.error(404, "no such camera");
            }
        });
        router.add("POST", "/api/v2/ya/tutk/iotCertificate/{}", (call, p) -> {
            Map<String, Object> certificate;
            synchronized (CameraArea.class) {
                // One certificate per camera, issued at the first request and kept.
                certificate = data().certificates.computeIfAbsent(p.get(0), uid -> Map.of(
                        "root_ca", pem("CERTIFICATE", "root-" + Backend.state().partnerCode),
                        "client_cert", pem("CERTIFICATE", uid + "-" + State.newToken()),
                        "private_key", pem("PRIVATE KEY", State.newToken()),
                        "aws_iot_endpoint", "127.0.0.1"));
            }
            call.json(200, certificate);
        });
    }

    static String pem(String kind, String content) {
        return "-----BEGIN " + kind + "-----\n"
                + java.util.Base64.getEncoder().encodeToString(content.getBytes(java.nio.charset.StandardCharsets.UTF_8))
                + "\n-----END " + kind + "-----\n";
    }
}
