/*
 * Talks JSON over HTTP to the lease service: each public operation builds a body, sends it through
 * call and turns the reply into a route plan, a lease or a candidate list. Create, resume,
 * reassign and refresh run inside withStableRequestId, which keeps one Idempotency-Key per
 * operation key in a shared concurrent map until a final result, so a retry reuses the id; release
 * and listing send none. Server times in replies become elapsed-clock deadlines at the moment the
 * reply is parsed. Detector model keys and the granted region are handed to the store callbacks
 * only after a successful reply.
 */
package com.evdador.android.tracking.network

import android.os.SystemClock
import com.evdador.android.tracking.network.TrackerRegionHintResolver.RuntimeRegion
import com.evdador.android.tracking.protocol.TrackerAiAdviceConfig
import com.evdador.android.tracking.protocol.TrackerWireConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * HTTP JSON client of the tracker control plane (https://control.tracker.example/v1/): creates,
 * resumes, reassigns, refreshes and releases the lease of a tracking session and lists the
 * placement candidates. The account credential comes from activation; regionHint gives the region
 * a new lease asks for, regionHintStore keeps the region a lease got, and detectorModelKeyStore
 * receives the detector model key a created or resumed lease hands back.
 */
class TrackerControlPlaneClient(
    private val activation: () -> String?,
    private val regionHint: suspend () -> RuntimeRegion?,
    private val regionHintStore: (String) -> Unit,
    private val detectorModelKeyStore: (String) -> Unit,
) {
    /** A created lease: its route plan and, when the sealed model key could be opened, the key. */
    class CreateResult(val plan: TrackerRoutePlan, val detectorModelKey: String?)

    /**
     * Redirects are not followed, so a 3xx reply reaches call as a non-success status and becomes
     * a TrackerControlFailure; the 15-second limit spans the whole exchange, body reading
     * included.
     */
    private val client = OkHttpClient.Builder()
        .followRedirects(false)
        .followSslRedirects(false)
        .callTimeout(15L, TimeUnit.SECONDS)
        .build()

    /** One request id per logical request, kept across retries until that request's final result. */
    private val requestIds = ConcurrentHashMap<String, String>()

    /**
     * regionHint is awaited before anything is sent, and a null hint is sent as JSON null rather
     * than omitted.
     */
    suspend fun createLease(
        wireConfig: TrackerWireConfig,
        aiAdviceConfig: TrackerAiAdviceConfig,
        replaceActive: Boolean,
    ): TrackerRoutePlan {
        val config = JSONObject()
            .put("game_code", wireConfig.gameCode)
            .put("variant_code", wireConfig.variantCode)
            .put("player_count", wireConfig.playerCount)
            .put("hand_count", wireConfig.handCount)
            .put("bottom_count", wireConfig.bottomCount)
            .put("card_counts", JSONArray(wireConfig.cardCounts))
        val body = JSONObject()
            .put("config", config)
            .put("ai_advice_requested", aiAdviceConfig.requested)
            .put("ai_profile_digest", aiAdviceConfig.fingerprint(wireConfig))
            .put("replace_active", replaceActive)
            .put("region_hint", regionHint()?.region ?: JSONObject.NULL)
            .put("detector_model_key_id", wireConfig.detectorModelKeyId)
            .put("detector_sealed_model_key", wireConfig.detectorSealedModelKey)
        /**
         * Every create shares the key "create", so a second createLease started while one is still
         * unfinished sends the same request id.
         */
        val result = withStableRequestId("create") { requestId ->
            val json = call("POST", "leases", body, requestId)
            CreateResult(routePlan(json), json.optString("detector_model_key").ifEmpty { null })
        }
        /**
         * Neither store runs when the call throws; a missing or empty detector_model_key turns
         * into null and is not stored.
         */
        result.detectorModelKey?.let(detectorModelKeyStore)
        regionHintStore(result.plan.region)
        return result.plan
    }

    /**
     * The key is per session, so retries of one session's resume share an id while other sessions
     * get their own.
     */
    suspend fun resumeRoute(sessionId: String): TrackerRoutePlan =
        withStableRequestId("resume:$sessionId") { requestId ->
            val json = call("POST", "leases/$sessionId/resume", JSONObject(), requestId)
            // A resumed lease hands the detector model key back as a created one does.
            routePlan(json).also { json.optString("detector_model_key").ifEmpty { null }?.let(detectorModelKeyStore) }
        }

    /**
     * The key holds only the session id, so two pending reassigns of one session share an id even
     * when serverId or reason differ.
     */
    suspend fun reassignRoute(sessionId: String, serverId: String, reason: String): TrackerRoutePlan =
        withStableRequestId("reassign:$sessionId") { requestId ->
            val body = JSONObject().put("server_id", serverId).put("reason", reason)
            routePlan(call("POST", "leases/$sessionId/reassign", body, requestId))
        }

    suspend fun refreshLease(sessionId: String): TrackerLease =
        withStableRequestId("refresh:$sessionId") { requestId ->
            val json = call("POST", "leases/$sessionId/refresh", JSONObject(), requestId)
            // The clock is read after the reply arrives, so deadlines count from receipt, not from
            // sending.
            val elapsed = SystemClock.elapsedRealtime()
            val serverTime = json.getLong("server_time")
            // Unlike routePlan this reads no region, endpoint, server_instance_generation or
            // restore_required; any missing field throws JSONException, which is not a
            // TrackerControlFailure, so the request id is kept for a retry.
            TrackerLease(
                json.getString("session_id"),
                json.getString("server_id"),
                OpaqueTrackerCredential(json.getString("credential")),
                json.getLong("expires_at"),
                json.getLong("refresh_after"),
                serverTime,
                elapsed + (json.getLong("refresh_after") - serverTime) * 1000L,
                elapsed + (json.getLong("expires_at") - serverTime) * 1000L,
                json.getLong("session_generation"),
                json.getLong("connection_generation"),
                json.getInt("protocol_version"),
                json.getInt("observation_encoding_version"),
                json.getString("client_profile_id"),
                json.getString("runtime_profile_release_identity"),
                json.getString("runtime_profile_identity"),
                json.getString("runtime_profile_digest"),
                json.getBoolean("ai_advice_enabled"),
                json.getString("ai_profile_digest"),
                json.getBoolean("can_start_next_game"),
                json.getLong("min_usage_transition_sequence"),
            )
        }

    /**
     * No request id is sent and the reply body is ignored; an error status still throws
     * TrackerControlFailure.
     */
    suspend fun releaseLease(sessionId: String) {
        call("DELETE", "leases/$sessionId", null, null)
    }

    suspend fun listPlacementCandidates(): List<TrackerPlacementCandidate> {
        // A reply without a "candidates" array throws JSONException.
        val candidates = call("GET", "placements", null, null).getJSONArray("candidates")
        // Candidates keep the server's order; an empty array gives an empty list.
        return List(candidates.length()) { index ->
            val candidate = candidates.getJSONObject(index)
            TrackerPlacementCandidate(
                candidate.getString("server_id"),
                candidate.getLong("server_instance_generation"),
                candidate.getString("region"),
                candidate.getString("endpoint"),
                candidate.getLong("admission_headroom"),
            )
        }
    }

    /**
     * Runs one logical request under a request id that stays the same while it is retried. The
     * id is dropped on a final result: success or a failure the server marks as not retryable.
     */
    suspend fun <T> withStableRequestId(requestKey: String, request: suspend (String) -> T): T {
        // computeIfAbsent is atomic, so concurrent callers with the same key get the same id.
        val requestId = requestIds.computeIfAbsent(requestKey) { UUID.randomUUID().toString() }
        val result = try {
            request(requestId)
        } catch (failure: TrackerControlFailure) {
            // The two-argument remove drops the entry only if it still maps to this id. Other
            // exceptions, such as JSONException, I/O errors or cancellation, leave the id for the
            // next attempt.
            if (!failure.retryable) requestIds.remove(requestKey, requestId)
            throw failure
        }
        // Success is final, so the next request under this key gets a fresh id.
        requestIds.remove(requestKey, requestId)
        return result
    }

    private fun routePlan(json: JSONObject): TrackerRoutePlan {
        // Server times become elapsed-clock deadlines from the moment the answer arrived.
        val elapsed = SystemClock.elapsedRealtime()
        val serverTime = json.getLong("server_time")
        // Example: server_time 1000, refresh_after 1060, expires_at 1300 and elapsed 5,000,000 ms
        // give deadlines of 5,060,000 and 5,300,000 ms, so the server values are treated as
        // seconds.
        return TrackerRoutePlan(
            json.getString("session_id"),
            json.getString("server_id"),
            json.getLong("server_instance_generation"),
            json.getString("region"),
            json.getString("endpoint"),
            OpaqueTrackerCredential(json.getString("credential")),
            json.getLong("expires_at"),
            json.getLong("refresh_after"),
            serverTime,
            elapsed + (json.getLong("refresh_after") - serverTime) * 1000L,
            elapsed + (json.getLong("expires_at") - serverTime) * 1000L,
            json.getLong("session_generation"),
            json.getLong("connection_generation"),
            json.getInt("protocol_version"),
            json.getInt("observation_encoding_version"),
            json.getString("client_profile_id"),
            json.getString("runtime_profile_release_identity"),
            json.getString("runtime_profile_identity"),
            json.getString("runtime_profile_digest"),
            json.getBoolean("ai_advice_enabled"),
            json.getString("ai_profile_digest"),
            json.getBoolean("restore_required"),
            json.getBoolean("can_start_next_game"),
            json.getLong("min_usage_transition_sequence"),
        )
    }

    /** Sends one request; an error status becomes a TrackerControlFailure with the server's code. */
    private suspend fun call(method: String, path: String, body: JSONObject?, requestId: String?): JSONObject {
        // Each slash-separated part of path is appended as a segment after the base path, so
        // "leases/abc/resume" adds three segments.
        val url = TrackerControlPlaneClientKt.toHttpUrl(CONTROL_PLANE_URL).newBuilder().addPathSegments(path).build()
        // GET and DELETE pass a null body; the other operations always pass an object, even an
        // empty one.
        val request = Request.Builder().url(url).method(method, body?.toString()?.toRequestBody(JSON_MEDIA_TYPE))
        // With no activation credential the request goes out without an Authorization header.
        activation()?.let { request.header("Authorization", "Bearer $it") }
        requestId?.let { request.header("Idempotency-Key", it) }
        client.newCall(request.build()).await().use { response ->
            val text = response.body?.string().orEmpty()
            // A blank body counts as an empty object, so a successful empty reply fails later when
            // a required field is read.
            val json = if (text.isBlank()) JSONObject() else try {
                JSONObject(text)
            } catch (e: JSONException) {
                // An unparsable body is an error only on success; on an error status the defaults
                // below are used instead.
                if (response.isSuccessful) throw e else JSONObject()
            }
            if (!response.isSuccessful) {
                // Example: a 503 with an HTML body gives code 503, retryable true and the message
                // "tracker control plane HTTP 503"; a 404 without JSON gives retryable false.
                throw TrackerControlFailure(
                    json.optInt("code", response.code),
                    json.optBoolean("retryable", response.code >= 500),
                    json.optString("message").ifEmpty { "tracker control plane HTTP ${response.code}" },
                )
            }
            // Returning from inside use still closes the response.
            return json
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(`TrackerControlPlaneClientKt$await$2$1`(this) as (Throwable?) -> Unit)
        enqueue(`TrackerControlPlaneClientKt$await$2$2`(continuation))
    }

    companion object {
        const val CONTROL_PLANE_URL = "https://control.tracker.example/v1/"

        @JvmField
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
