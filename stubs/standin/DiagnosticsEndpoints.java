package standin;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

/**
 * Stands in for the app API's diagnostics endpoints, added to {@link ApiServer} with its handle:
 * POST /client/error/report takes a client error report for the signed-in owner, once per
 * incident_id (the one in its "extra"), and answers accepted; POST /web/support/diagnostics issues
 * a random 22-character support code bound to the caller's account, expiring 15 minutes on.
 */
public final class DiagnosticsEndpoints {
    /** Reports received, by owner user id, then by incident id. */
    public final Map<String, Map<String, JSONObject>> reports = new ConcurrentHashMap<>();
    /** Support codes issued: each code's user_id and expires_at (epoch seconds). */
    public final Map<String, JSONObject> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public DiagnosticsEndpoints(ApiServer server) {
        server.handle("POST", "/client/error/report", call -> {
            String owner = server.signedIn(call).getString("user_id");
            String incidentId = call.body.getJSONObject("extra").getString("incident_id");
            // A repeated incident is accepted again but kept as first received.
            reports.computeIfAbsent(owner, id -> new ConcurrentHashMap<>()).putIfAbsent(incidentId, call.body);
            return new JSONObject().put("accepted", true);
        });
        server.handle("POST", "/web/support/diagnostics", call -> {
            String owner = server.signedIn(call).getString("user_id");
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            // 16 random bytes in URL-safe Base64 without padding: 22 characters, sent in brackets.
            String code = "[" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes) + "]";
            long expiresAt = System.currentTimeMillis() / 1000 + 15 * 60;
            codes.put(code, new JSONObject().put("user_id", owner).put("expires_at", expiresAt));
            return new JSONObject().put("diagnostic_code", code).put("expires_at", expiresAt);
        });
    }
}
