// Stands in for the app's cloud backend: the Linough lock devices of the account.
package standin.backend;

import java.util.Map;

final class LinoughArea implements Backend.Area {
    @Override
    public void register(Backend.Routes routes) {
        routes.add("POST", "/linough/devices/get", call ->
                call.json(200, Map.of("response", Map.of("devices", Backend.state().linoughDevices))));
    }
}
