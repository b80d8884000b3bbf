package standin;

import com.evdador.android.tracking.protocol.CustomRuntimeProfile;
import com.evdador.android.tracking.protocol.RuntimeProfileRegistryGenerated;
import com.evdador.android.tracking.protocol.TrackerWireConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the tracker control plane, the HTTP JSON service at https://control.tracker.example/v1/
 * (paths chosen here, none is in the app): POST leases (create), POST leases/{id}/resume,
 * POST leases/{id}/reassign, POST leases/{id}/refresh, DELETE leases/{id} (release) and
 * GET placements. Accounts are bearer tokens a test adds (free unless the test marks them paid);
 * given the app API's stand-in, they are its users too, one backend: a user's account_token is its
 * bearer token, the user is paid while the API membership lasts and has the API's trial_count free games.
 * The game config is checked against the project's own runtime profile registry; each lease gets
 * short-lived single-use credentials (refresh inside their lifetime) for the tracking server
 * stand-in; a free account has freeGamesPerDay games a day. The detector model key sealed in
 * models/model_key.json is opened here with a wrap key only this stand-in holds and handed back
 * in the created lease and again when it is resumed. Requests with the same Idempotency-Key get the same answer.
 * {@link #start()} serves it and {@link TrackingServerStandIn} on port 443 of the tracker hosts' address (hosts file).
 */
public final class TrackerControlPlaneStandIn {
    public static final String MODEL_KEY_ID = "standin-detector-1";
    /** AES-256-GCM wrap key of the detector model key (IV 12 bytes, tag 16, AAD = key id). */
    private static final byte[] MODEL_WRAP_KEY = hex("061185b0340797332c204c6f6fd0dee877a3ab5946814ba0e138bf8d0f99421a");
    static final String[][] SERVERS = {
        {"sh-1", "ap-shanghai", "realtime-sh.tracker.example"},
        {"bj-1", "ap-beijing", "realtime-bj.tracker.example"},
        {"gz-1", "ap-guangzhou", "realtime-gz.tracker.example"},
    };
    static final ZoneId BUSINESS_ZONE = ZoneId.of("Asia/Shanghai");

    public volatile int freeGamesPerDay = 3;
    public volatile long credentialLifetimeSeconds = 120;
    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Lease> leases = new HashMap<>();
    final Map<String, Grant> grants = new HashMap<>();
    private final Map<String, MockResponse> answered = new HashMap<>();
    public final TrackingServerStandIn tracking = new TrackingServerStandIn(this);
    /** The app API whose users are accounts here too, or null. */
    private final ApiServer api;
    private MockWebServer server;

    public TrackerControlPlaneStandIn() {
        this(null);
    }

    /** The control plane of the same backend as the app API stand-in. */
    public TrackerControlPlaneStandIn(ApiServer api) {
        this.api = api;
    }

    static final class Account {
        final String id;
        boolean paid;
        /** The API user this account is, or null for one a test added. */
        JSONObject user;
        final Map<String, Integer> freeGamesUsed = new HashMap<>();
        long chargedGames;

        Account(String id) {
            this.id = id;
        }

        /** Paid as the test marked it, or while the API user's membership (vip_type 3 lifetime, 1 and 2 until expires_at) lasts. */
        boolean paid() {
            if (user == null) return paid;
            int vipType = user.optInt("vip_type");
            return vipType == 3 || (vipType == 1 || vipType == 2) && user.optLong("expires_at") > System.currentTimeMillis() / 1000L;
        }
    }

    static final class Lease {
        String sessionId;
        Account account;
        RuntimeProfileRegistryGenerated.Profile profile;
        byte[] trackerConfig;
        String aiProfileDigest;
        boolean aiAdviceEnabled;
        String clientProfileId;
        int server;
        long sessionGeneration = 1;
        long connectionGeneration;
        boolean progressed;
        boolean released;
        /** The detector model key opened at create (Base64), handed back with each route plan. */
        String detectorModelKey;
    }

    /** A single-use credential: opens or re-authorises one connection generation of a lease. */
    static final class Grant {
        Lease lease;
        long connectionGeneration;
        long expiresAtSeconds;
        boolean reauth;
        boolean used;
        String token;
    }

    public synchronized void addAccount(String bearerToken, boolean paid) {
        Account account = new Account("acct-" + (accounts.size() + 1));
        account.paid = paid;
        accounts.put(bearerToken, account);
    }

    /** How many leases are neither released nor replaced. */
    public synchronized int activeLeases() {
        int active = 0;
        for (Lease lease : leases.values()) {
            if (!lease.released) active++;
        }
        return active;
    }

    /** Opens a sealed model key as models/model_key.json holds it; throws if it is not sealed under the wrap key. */
    public static byte[] unsealModelKey(String kid, String sealedKey) throws Exception {
        byte[] sealed = Base64.getDecoder().decode(sealedKey);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MODEL_WRAP_KEY, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        cipher.updateAAD(kid.getBytes("UTF-8"));
        return cipher.doFinal(sealed, 12, sealed.length - 12);
    }

    /** Serves this control plane and the tracking server on port 443 of the tracker hosts' address with the stand-in certificate. */
    public MockWebServer start() throws Exception {
        server = new MockWebServer();
        server.useHttps(serverContext().getSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
                if (host != null && host.startsWith("control.tracker.example")) {
                    return control(request);
                }
                if ("/tracker/v1".equals(request.getPath())) {
                    return tracking.upgrade(host);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("control.tracker.example"), 443);
        return server;
    }

    public void shutdown() throws IOException {
        tracking.dropConnections();
        if (server != null) server.shutdown();
    }

    static SSLContext serverContext() throws Exception {
        String keystore = System.getProperty("javax.net.ssl.trustStore", "target/tls/truststore.p12").replace("truststore.p12", "server.p12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(keystore)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    synchronized MockResponse control(RecordedRequest request) {
        String auth = request.getHeader("Authorization");
        Account account = auth != null && auth.startsWith("Bearer ") ? account(auth.substring(7)) : null;
        if (account == null) {
            return failure(401, 10001, false, "未登录或登录已失效");
        }
        String idempotencyKey = request.getHeader("Idempotency-Key");
        String replayKey = account.id + " " + idempotencyKey;
        if (idempotencyKey != null && answered.containsKey(replayKey)) {
            return answered.get(replayKey);
        }
        MockResponse response;
        try {
            String path = request.getPath().replaceFirst("\\?.*$", "");
            String method = request.getMethod();
            JSONObject body = request.getBodySize() > 0 ? new JSONObject(request.getBody().readUtf8()) : new JSONObject();
            String[] parts = path.split("/");
            if (method.equals("POST") && path.equals("/v1/leases")) {
                response = create(account, body);
            } else if (method.equals("GET") && path.equals("/v1/placements")) {
                response = placements();
            } else if (parts.length >= 4 && parts[2].equals("leases")) {
                Lease lease = leases.get(parts[3]);
                if (lease == null || lease.released || lease.account != account) {
                    response = failure(404, 10003, false, "记牌会话已结束");
                } else if (method.equals("DELETE") && parts.length == 4) {
                    lease.released = true;
                    tracking.close(lease, 1000, "lease released");
                    response = new MockResponse().setResponseCode(204);
                } else if (method.equals("POST") && parts.length == 5 && parts[4].equals("resume")) {
                    response = plan(lease, true);
                } else if (method.equals("POST") && parts.length == 5 && parts[4].equals("reassign")) {
                    // Moves the lease to another server than the one the client names.
                    for (int i = 1; i <= SERVERS.length; i++) {
                        int next = (lease.server + i) % SERVERS.length;
                        if (!SERVERS[next][0].equals(body.optString("server_id"))) {
                            lease.server = next;
                            break;
                        }
                    }
                    lease.sessionGeneration++;
                    response = plan(lease, true);
                } else if (method.equals("POST") && parts.length == 5 && parts[4].equals("refresh")) {
                    response = refresh(lease);
                } else {
                    response = failure(404, 10000, false, "unknown path");
                }
            } else {
                response = failure(404, 10000, false, "unknown path");
            }
        } catch (JSONException e) {
            response = failure(400, 10000, false, "bad request: " + e.getMessage());
        }
        if (idempotencyKey != null) answered.put(replayKey, response);
        return response;
    }

    /** A bearer token's account: one a test added, else the API user whose account_token it is. */
    private Account account(String token) {
        Account account = accounts.get(token);
        if (account == null && api != null) {
            for (JSONObject user : api.users.values()) {
                if (token.equals(user.optString("account_token"))) {
                    account = new Account("acct-" + (accounts.size() + 1));
                    account.user = user;
                    accounts.put(token, account);
                }
            }
        }
        return account;
    }

    private MockResponse create(Account account, JSONObject body) throws JSONException {
        JSONObject config = body.getJSONObject("config");
        JSONArray counts = config.getJSONArray("card_counts");
        List<Integer> cardCounts = new ArrayList<>();
        for (int i = 0; i < counts.length(); i++) cardCounts.add(counts.getInt(i));
        String game = config.getString("game_code");
        String variant = config.getString("variant_code");
        RuntimeProfileRegistryGenerated.Profile profile = profile(game, variant);
        if (profile == null || profile.playerCount != config.getInt("player_count") || profile.handCount != config.getInt("hand_count")
                || profile.bottomCount != config.getInt("bottom_count") || !profile.cardCounts.equals(cardCounts)) {
            return failure(422, 10005, false, "当前玩法暂未开放云端记牌");
        }
        if (!body.getString("ai_profile_digest").matches("^sha256:[0-9a-f]{64}$")) {
            return failure(422, 10005, false, "AI profile digest malformed");
        }
        if (!account.paid() && freeGamesLeft(account) == 0) {
            return failure(403, 10004, false, "今日免费记牌次数已用完");
        }
        for (Lease active : leases.values()) {
            if (active.account == account && !active.released) {
                if (!body.optBoolean("replace_active")) {
                    return failure(409, 10002, false, "已有记牌会话正在进行");
                }
                active.released = true;
                tracking.close(active, 1000, "lease replaced");
            }
        }
        Lease lease = new Lease();
        lease.sessionId = "ls-" + token(9);
        lease.account = account;
        lease.profile = profile;
        lease.trackerConfig = new TrackerWireConfig(game, variant, profile.playerCount, profile.handCount, profile.bottomCount, cardCounts, "", "").toProto().toByteArray();
        lease.aiProfileDigest = body.getString("ai_profile_digest");
        lease.aiAdviceEnabled = body.getBoolean("ai_advice_requested");
        lease.clientProfileId = "cp-" + token(6);
        String hint = body.isNull("region_hint") ? "" : body.getString("region_hint");
        for (int i = 0; i < SERVERS.length; i++) {
            if (SERVERS[i][1].equals(hint)) lease.server = i;
        }
        leases.put(lease.sessionId, lease);
        lease.connectionGeneration++;
        try {
            byte[] modelKey = unsealModelKey(body.getString("detector_model_key_id"), body.getString("detector_sealed_model_key"));
            lease.detectorModelKey = Base64.getEncoder().encodeToString(modelKey);
        } catch (Exception unsealable) {
            // A key that does not open under the wrap key is not handed back.
        }
        return json(200, planJson(lease));
    }

    /** The registry's profile for a game and variant, as TrackerAiAdviceConfig looks it up. */
    static RuntimeProfileRegistryGenerated.Profile profile(String game, String variant) {
        RuntimeProfileRegistryGenerated.Profile found = null;
        for (Object candidate : RuntimeProfileRegistryGenerated.PROFILES) {
            RuntimeProfileRegistryGenerated.Profile profile = (RuntimeProfileRegistryGenerated.Profile) candidate;
            if (profile.gameCode.equals(game) && profile.variantCode.equals(variant)) {
                if (found != null) return null;
                found = profile;
            }
        }
        return found != null ? found : CustomRuntimeProfile.create("runtime-profile-registry-v2", game + "/" + variant);
    }

    private MockResponse plan(Lease lease, boolean resumed) throws JSONException {
        lease.connectionGeneration++;
        if (resumed) tracking.close(lease, 1001, "connection superseded");
        return json(200, planJson(lease));
    }

    private JSONObject planJson(Lease lease) throws JSONException {
        // Called right after connectionGeneration moved on: one open credential for that generation.
        Grant grant = grant(lease, false);
        JSONObject json = leaseJson(lease, grant);
        json.put("server_instance_generation", 1);
        json.put("region", SERVERS[lease.server][1]);
        json.put("endpoint", "wss://" + SERVERS[lease.server][2] + "/tracker/v1");
        json.put("restore_required", lease.progressed);
        if (lease.detectorModelKey != null) json.put("detector_model_key", lease.detectorModelKey);
        return json;
    }

    private MockResponse refresh(Lease lease) throws JSONException {
        return json(200, leaseJson(lease, grant(lease, true)));
    }

    private JSONObject leaseJson(Lease lease, Grant grant) throws JSONException {
        long now = grant.expiresAtSeconds - credentialLifetimeSeconds;
        return new JSONObject()
                .put("session_id", lease.sessionId)
                .put("server_id", SERVERS[lease.server][0])
                .put("credential", grant.token)
                .put("expires_at", grant.expiresAtSeconds)
                // Refresh falls inside the lifetime: half way, and at least one second after issue.
                .put("refresh_after", now + Math.max(1, credentialLifetimeSeconds / 2))
                .put("server_time", now)
                .put("session_generation", lease.sessionGeneration)
                .put("connection_generation", lease.connectionGeneration)
                .put("protocol_version", 2)
                .put("observation_encoding_version", 2)
                .put("client_profile_id", lease.clientProfileId)
                .put("runtime_profile_release_identity", lease.profile.releaseIdentity)
                .put("runtime_profile_identity", lease.profile.identity)
                .put("runtime_profile_digest", lease.profile.expectedRuntimeDigest)
                .put("ai_advice_enabled", lease.aiAdviceEnabled)
                .put("ai_profile_digest", lease.aiProfileDigest)
                .put("can_start_next_game", canStartNextGame(lease.account))
                .put("min_usage_transition_sequence", 0);
    }

    private Grant grant(Lease lease, boolean reauth) {
        Grant grant = new Grant();
        grant.lease = lease;
        grant.connectionGeneration = lease.connectionGeneration;
        grant.expiresAtSeconds = System.currentTimeMillis() / 1000L + credentialLifetimeSeconds;
        grant.reauth = reauth;
        grant.token = token(24);
        grants.put(grant.token, grant);
        return grant;
    }

    /** Takes a credential for a connection: it must exist, be unused, unexpired and of the right kind. */
    synchronized Grant redeem(String token, boolean reauth) {
        Grant grant = grants.get(token);
        if (grant == null || grant.used || grant.reauth != reauth || grant.lease.released
                || System.currentTimeMillis() / 1000L >= grant.expiresAtSeconds) {
            return null;
        }
        grant.used = true;
        return grant;
    }

    private MockResponse placements() throws JSONException {
        JSONArray candidates = new JSONArray();
        for (String[] server : SERVERS) {
            candidates.put(new JSONObject()
                    .put("server_id", server[0])
                    .put("server_instance_generation", 1)
                    .put("region", server[1])
                    .put("endpoint", "wss://" + server[2] + "/tracker/v1")
                    .put("admission_headroom", 100 - tracking.connectionsOn(server[0])));
        }
        return json(200, new JSONObject().put("candidates", candidates));
    }

    static String businessDate() {
        return LocalDate.now(BUSINESS_ZONE).toString();
    }

    synchronized int freeGamesLeft(Account account) {
        if (account.user != null) return Math.max(0, account.user.optInt("trial_count"));
        return Math.max(0, freeGamesPerDay - account.freeGamesUsed.getOrDefault(businessDate(), 0));
    }

    synchronized boolean canStartNextGame(Account account) {
        return account.paid() || freeGamesLeft(account) > 0;
    }

    /** Charges one game: paid accounts always, free ones while today's games last; null when exhausted. */
    synchronized Long chargeGame(Account account) {
        if (!account.paid()) {
            int left = freeGamesLeft(account);
            if (left == 0) return null;
            if (account.user == null) {
                account.freeGamesUsed.merge(businessDate(), 1, Integer::sum);
            } else {
                try {
                    account.user.put("trial_count", left - 1);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return ++account.chargedGames;
    }

    String token(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
    }

    private static MockResponse failure(int status, int code, boolean retryable, String message) {
        try {
            return json(status, new JSONObject().put("code", code).put("retryable", retryable).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse json(int status, JSONObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
        return bytes;
    }
}
