// Stands in for the app's cloud backend: account link (linking another service's contract through the
// one-time ticket "vtkt" that service hands out) and SECOM sign-up / contract lookup.
package standin.backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountLinkArea implements Backend.Area {
    static final class Data {
        /** Tickets the other service issued, to the service contract each one links. */
        final Map<String, String> tickets = new ConcurrentHashMap<>();
        /** Linked contracts, each an AccountLinkListResponse. */
        final List<Map<String, Object>> linked = new CopyOnWriteArrayList<>();
        /** The home's SECOM contract number; null until signed up. */
        volatile String secomContractNo;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: the other service issued ticket vtkt for its contract serviceContractId. */
    public static void issueTicket(String vtkt, String serviceContractId) {
        data().tickets.put(vtkt, serviceContractId);
    }

    /** The contract ids linked to this account now. */
    public static List<Object> linked() {
        return data().linked.stream().map(a -> a.get("linkedServiceContractId")).toList();
    }

    /** Seed: the home has a SECOM contract. */
    public static void setSecomContract(String contractNo) {
        data().secomContractNo = contractNo;
    }

    @Override
    public void register(Backend.Routes routes) {
        routes.add("POST", "/api/v3/accountLink/link", call -> {
            String contract = data().tickets.remove(String.valueOf(call.json().get("vtkt")));
            if (contract == null) {
                call.error(400, "unknown or used ticket");
                return;
            }
            data().linked.removeIf(a -> contract.equals(a.get("linkedServiceContractId")));
            data().linked.add(Map.of("linkedServiceContractId", contract, "nickName", contract,
                    "basicContractId", Backend.state().contractorId));
            call.json(200, Map.of("message", "OK"));
        });
        routes.add("GET", "/api/v3/accountLink/list", call -> call.json(200, data().linked));
        routes.add("DELETE", "/api/v3/accountLink/release", call -> {
            Object contract = call.json().get("serviceContractId");
            if (!data().linked.removeIf(a -> a.get("linkedServiceContractId").equals(contract))) {
                call.error(404, "not linked");
                return;
            }
            call.json(200, Map.of("message", "OK"));
        });
        // The linked services' devices: this account holds no GPS tracker or monitoring sensor.
        routes.add("GET", "/api/v3/gps/devices", call -> call.json(200, List.of()));
        routes.add("GET", "/api/v4/ms/devices", call -> call.json(200, List.of()));
        routes.add("GET", "/api/v1/secom", call -> {
            Map<String, Object> secom = new java.util.HashMap<>();
            secom.put("contractNo", data().secomContractNo);
            call.json(200, secom);
        });
        // A one-time sign-up page of the security company for this account.
        routes.add("GET", "/api/v1/secom/onetime", call -> call.json(200,
                Map.of("url", call.base() + "pages/secom/auHome?ticket=" + State.newToken())));
    }
}
