// Stands in for the app's cloud backend: the home timeline, the home alarm (alerting) switch and partner dialogs.
package standin.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class HomeArea implements Backend.Area {
    @Override
    public void register(Backend.Routes routes) {
        routes.add("GET", "/api/v3/ya/events", call -> {
            List<Map<String, Object>> events = new ArrayList<>(Backend.state().home.events);
            Collections.reverse(events);
            call.json(200, Map.of("data", events));
        });
        routes.add("GET", "/api/v1/alarm/state", call ->
                call.json(200, Map.of("alarmState", Backend.state().home.alarmState)));
        routes.add("POST", "/api/v1/alarm/state", call -> {
            Object alarmState = call.json().get("alarmState");
            if (!"DISARM".equals(alarmState) && !"ARM_AWAY".equals(alarmState)) {
                call.error(400, "alarmState must be DISARM or ARM_AWAY");
                return;
            }
            Backend.state().home.alarmState = (String) alarmState;
            call.json(200, Map.of("message", "OK", "deviceNames", List.of()));
        });
        routes.add("GET", "/api/v1/wh/partner/dialogs", call -> {
            if (Backend.state().partnerCode.equals(call.header("X-Partner-Code"))) {
                call.json(200, Backend.state().home.partnerDialogs);
            } else {
                call.error(404, "unknown partner");
            }
        });
    }
}
