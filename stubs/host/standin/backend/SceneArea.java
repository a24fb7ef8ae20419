// Stands in for the app's cloud backend: the account's scenes (list, add, edit, delete, run).
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Scenes are kept as the app sent them (the Scene model), under the id the stand-in gave each. */
public final class SceneArea implements Backend.Area {
    static final class Data {
        final Map<String, Map<String, Object>> scenes = new LinkedHashMap<>();
        final List<Map<String, Object>> runs = new CopyOnWriteArrayList<>();
        long nextId = 1;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: a scene of this run, in the Scene JSON form; it gets an id when it has none. Returns the id. */
    public static synchronized String addScene(Map<String, Object> scene) {
        Data data = data();
        Map<String, Object> kept = new LinkedHashMap<>(scene);
        if (kept.get("id") == null) {
            kept.put("id", String.valueOf(data.nextId++));
        }
        data.scenes.put(String.valueOf(kept.get("id")), kept);
        return String.valueOf(kept.get("id"));
    }

    /** Seed: the scene is gone from the account, as when another phone deleted it. */
    public static synchronized void removeScene(String id) {
        data().scenes.remove(id);
    }

    public static synchronized List<Map<String, Object>> scenes() {
        return new ArrayList<>(data().scenes.values());
    }

    /** The scenes run this run, each {"sceneId", "trigger"}, in order. */
    public static List<Map<String, Object>> runs() {
        return List.copyOf(data().runs);
    }

    @Override
    public void register(Backend.Routes routes) {
        Store.Router router = new Store.Router(routes);
        router.add("GET", "/api/v2/ya/scenes", (call, p) -> call.json(200, Map.of("data", scenes())));
        router.add("POST", "/api/v2/ya/scenes", (call, p) -> {
            Map<String, Object> scene = Store.body(call);
            scene.remove("id");
            String id = addScene(scene);
            call.json(200, data().scenes.get(id));
        });
        router.add("PUT", "/api/v2/ya/scenes", (call, p) -> {
            Map<String, Object> scene = Store.body(call);
            synchronized (SceneArea.class) {
                String id = String.valueOf(scene.get("id"));
                if (!data().scenes.containsKey(id)) {
                    call.error(404, "no such scene");
                    return;
                }
                data().scenes.put(id, scene);
            }
            call.json(200, scene);
        });
        router.add("DELETE", "/api/v2/ya/scenes/{}", (call, p) -> {
            synchronized (SceneArea.class) {
                if (data().scenes.remove(p.get(0)) == null) {
                    call.error(404, "no such scene");
                    return;
                }
            }
            call.json(200, Map.of("message", "OK"));
        });
        router.add("GET", "/api/v2/ya/scenes/{}/task", (call, p) -> {
            synchronized (SceneArea.class) {
                if (!data().scenes.containsKey(p.get(0))) {
                    call.error(404, "no such scene");
                    return;
                }
            }
            data().runs.add(Map.of("sceneId", p.get(0), "trigger", String.valueOf(call.query("trigger"))));
            call.json(200, Map.of("message", "OK"));
        });
    }
}
