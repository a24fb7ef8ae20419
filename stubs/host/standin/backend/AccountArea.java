// Stands in for the app's cloud backend: session check, service options, plan and push endpoints.
package standin.backend;

import java.util.Map;

final class AccountArea implements Backend.Area {
    @Override
    public void register(Backend.Routes routes) {
        // Reached only with a token this run issued; others got 401 from the route table.
        routes.add("GET", "/api/v1/ya/authentication", call -> call.json(200, Map.of("message", "OK")));
        routes.add("GET", "/api/v1/option/list", call -> call.json(200, Backend.state().serviceOptions));
        routes.add("GET", "/jcom/packCode", call -> call.json(200, Map.of("packCode", Backend.state().packCode)));
        routes.add("POST", "/api/v1/mobileEndpoint", call -> register(call, Backend.state().pushEndpoints));
        routes.add("DELETE", "/api/v1/mobileEndpoint", call -> unregister(call, Backend.state().pushEndpoints));
    }

    /** Keeps the posted endpoint under its uuid, replacing an earlier one of that uuid. */
    static void register(Call call, Map<String, Map<String, Object>> endpoints) throws java.io.IOException {
        Map<String, Object> endpoint = call.json();
        Object uuid = endpoint.get("uuid");
        if (uuid == null || endpoint.get("deviceToken") == null) {
            call.error(400, "uuid and deviceToken are required");
            return;
        }
        endpoints.put(uuid.toString(), endpoint);
        call.json(200, Map.of("message", "OK"));
    }

    static void unregister(Call call, Map<String, Map<String, Object>> endpoints) throws java.io.IOException {
        endpoints.remove(String.valueOf(call.json().get("uuid")));
        call.json(200, Map.of("message", "OK"));
    }
}
