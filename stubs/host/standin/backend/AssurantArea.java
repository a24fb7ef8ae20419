// Stands in for the app's cloud backend: the repair-warranty service (warranty certificates, repair
// claims with their photos, claim history).
package standin.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Claims in the ClaimHistory form, plus "ownershipId", "purchaseDate" and "photos" (part names). */
public final class AssurantArea implements Backend.Area {
    static final class Data {
        final List<Map<String, Object>> certificates = new CopyOnWriteArrayList<>();
        final Map<String, Map<String, Object>> claims = new LinkedHashMap<>();
        long nextId = 1;
    }

    static Data data() {
        return Store.of(Data.class, Data::new);
    }

    /** Seed: a warranty certificate of the account, its claims accepted from beginDate (yyyy-MM-dd). */
    public static void addCertificate(String certificateId, String beginDate) {
        data().certificates.add(Map.of("certificateId", certificateId, "claimBeginDate", beginDate));
    }

    /** The service moves a claim on (statusCode A, P, C or D; additionalStatus as the service words it). */
    public static synchronized void setClaimStatus(String claimId, String statusCode, String additionalStatus) {
        Map<String, Object> claim = data().claims.get(claimId);
        claim.put("statusCode", statusCode);
        claim.put("additionalStatus", additionalStatus);
    }

    public static synchronized List<Map<String, Object>> claims() {
        return new ArrayList<>(data().claims.values());
    }

    @Override
    public void register(Backend.Routes routes) {
        Store.Router r = new Store.Router(routes);
        r.add("GET", "/api/v1/gh/assurant/certificates", (call, p) -> call.json(200, List.copyOf(data().certificates)));
        r.add("GET", "/api/v1/gh/assurant/history", (call, p) -> call.json(200, claims()));
        r.add("POST", "/api/v1/gh/assurant/claims/phone", (call, p) -> {
            Map<String, Object> claim = new LinkedHashMap<>();
            List<String> photos = new ArrayList<>();
            for (Store.Part part : Store.parts(call)) {
                if (part.filename != null) {
                    photos.add(part.name);
                } else {
                    claim.put(part.name, part.text());
                }
            }
            if (!claim.keySet().containsAll(List.of("ownershipId", "make", "model", "deviceType", "purchaseDate"))
                    || photos.isEmpty()) {
                call.error(400, "ownershipId, make, model, deviceType, purchaseDate and photos are required");
                return;
            }
            String claimId;
            synchronized (AssurantArea.class) {
                claimId = "CL" + data().nextId++;
                claim.put("claimId", claimId);
                claim.put("claimAcceptedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()));
                claim.put("statusCode", "P");
                claim.put("additionalStatus", "");
                claim.put("photos", photos);
                data().claims.put(claimId, claim);
            }
            call.json(200, Map.of("claimId", claimId));
        });
        r.add("POST", "/api/v1/gh/assurant/claims/images/{}", (call, p) -> {
            List<String> added = Store.parts(call).stream().filter(part -> part.filename != null)
                    .map(part -> part.name).collect(Collectors.toList());
            synchronized (AssurantArea.class) {
                Map<String, Object> claim = data().claims.get(p.get(0));
                if (claim == null) {
                    call.error(404, "no such claim");
                    return;
                }
                @SuppressWarnings("unchecked")
                List<String> photos = (List<String>) claim.get("photos");
                photos.addAll(added);
            }
            call.json(200, Map.of("result", "OK"));
        });
    }
}
