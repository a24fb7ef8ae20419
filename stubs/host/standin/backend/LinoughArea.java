// Stands in for the app's cloud backend: the Linough lock devices of the account.
package standin.backend;

import java.util.Map;

final class LinoughArea implements Backend.Area {
    @Override
    public void register(Backend.Routes routes) {
        // An account with no Linough lock linked yet gets the Linough error L101.
        routes.add("POST", "/linough/devices/get", call -> {
            if (Backend.state().linoughDevices.isEmpty()) {
                call.json(404, Map.of("errorCode", "L101", "errorMessage", "no Linough device is linked"));
            } else {
                call.json(200, Map.of("response", Map.of("devices", Backend.state().linoughDevices)));
            }
        });
    }
}
