/*
 * Turns tracker failures into diagnostic reports and wires up their storage, upload and
 * authorization. reportFailure gathers failure fields and device details into a JSON string and
 * builds a ClientErrorReport, which ClientErrorReporter stores and later sends from its own
 * coroutine. Stored reports live as one JSON string in private SharedPreferences, uploads go
 * through ApiClient as a background POST, and authorizationFor lets a report go out only while its
 * owner is the signed-in user with a non-blank session.
 */
package com.evdador.android.diagnostics

import service.OverlayController
import android.content.Context
import android.os.Build
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import app.ui.kit.SessionStore
import com.evdador.android.diagnostics.TrackerFailureReportKt.stackTraceSummary
import com.evdador.android.diagnostics.TrackerFailureReportKt.truncate
import org.json.JSONArray
import org.json.JSONObject

/** Persists tracker failure reports and sends them from a background worker. */
class AndroidClientErrorReporter(
    context: Context,
    api: ApiClient,
    val overlayController: OverlayController,
    val sessionStore: SessionStore,
    reportScope: CoroutineScope,
) {
    private val reporter = ClientErrorReporter(
        store = JsonClientErrorReportStore(SharedPreferencesClientErrorPersistence(context.applicationContext)),
        transport = object : ClientErrorReportTransport {
            // A report counts as delivered only when the call succeeds and the response data has
            // accepted set to true. Any other result returns false, so the report stays stored and
            // is tried again later.
            override suspend fun send(report: ClientErrorReport, authorization: ClientErrorReportAuthorization): Boolean {
                val response = api.call(
                    "/client/error/report",
                    "POST",
                    report.toJson(),
                    background = true,
                    sessionId = authorization.sessionId,
                )
                // A missing data object or a missing accepted flag both give false.
                return response.isSuccess() && response.data?.optBoolean("accepted", false) == true
            }
        },
        scope = reportScope,
        authorizationProvider = { candidate -> authorizationFor(candidate, sessionStore) },
    )

    /** Builds a report for a tracker failure and enqueues it for delivery. */
    fun reportFailure(failure: TrackerFailure, ownerUserId: String) {
        // The timestamp comes from the factory's clock once, so the details JSON and the report
        // hold the same value.
        val cause = failure.cause
        val occurredAtMillis = reportFactory.clock()
        val code = failure.code
        val environment = reportFactory.environment
        // Extra context goes into a JSON object that is sent as a string inside the report, not as
        // separate report fields.
        val details = JSONObject()
            .put("incident_id", failure.incidentId)
            .put("occurred_at_millis", occurredAtMillis)
            .put("stage", code.detail)
            .put("version_code", 5024)
            .put("build_type", "release")
            .put("game", failure.game)
            .put("player_count", failure.playerCount)
            .put("variant", failure.variant)
            .put("deck_copies", failure.deckCopies)
            .put("rotation_degrees", failure.rotationDegrees)
            .put("overlay_permission_granted", failure.overlayPermissionGranted)
            .put("runtime_connection", failure.runtimeConnection)
            .put("tracking_phase", failure.trackingPhase)
            .put("frames_processed", failure.framesProcessed)
            .put("algorithm", failure.algorithm)
            .put("hand_count", failure.handCount)
            .put("bottom_count", failure.bottomCount)
        // card_counts is added only when the failure has counts; otherwise the key is left out
        // entirely.
        failure.cardCounts?.let { details.put("card_counts", JSONArray(it)) }
        // Only the exception's class name goes into details; the stack trace goes separately as
        // the report's last field.
        if (cause != null) {
            details.put("exception_type", cause.javaClass.name)
        }
        // The constructor arguments are positional, so their order must match ClientErrorReport.
        // Version, device and OS text pass through truncate with limits of 64, 128 and 64.
        reporter.enqueue(
            ClientErrorReport(
                failure.incidentId,
                ownerUserId,
                occurredAtMillis,
                truncate("0.2.5024", 64),
                truncate(environment.device, 128),
                truncate(environment.osVersion, 64),
                code.component,
                "error",
                code.name,
                code.userMessage,
                details.toString(),
                cause?.let(::stackTraceSummary),
            ),
        )
    }

    /**
     * This is used only inside reportFailure, so it is ready by the time that method runs even
     * though it is declared after reporter. For example, manufacturer "Google" and model "Pixel 7"
     * give "Google Pixel 7", and blank parts are dropped. If both are blank, the fallback name is
     * used. The OS string reads like "Android 14 (SDK 34)".
     */
    private val reportFactory = TrackerFailureReportFactory(
        TrackerFailureEnvironment(
            listOf(Build.MANUFACTURER, Build.MODEL)
                .filterNot(String::isBlank)
                .joinToString(" ")
                .ifBlank { "Unknown Android device" },
            "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
        ),
    )

    /**
     * This returns null, so the report is skipped for now, when no user or session is set or when
     * the report belongs to another user. Skipped reports stay stored until their owner signs in
     * again.
     */
    private fun authorizationFor(candidate: ClientErrorReport, sessionStore: SessionStore): ClientErrorReportAuthorization? {
        val ownerUserId = sessionStore.currentUserId()?.takeIf { it.isNotBlank() } ?: return null
        val sessionId = sessionStore.currentSessionId()?.takeIf { it.isNotBlank() } ?: return null
        if (candidate.ownerUserId != ownerUserId) return null
        return ClientErrorReportAuthorization(sessionId)
    }

    private class SharedPreferencesClientErrorPersistence(
        context: Context,
    ) : ClientErrorReportPersistence {
        /**
         * MODE_PRIVATE keeps the file readable only by this app.
         */
        private val preferences = context.getSharedPreferences("client_error_reports", Context.MODE_PRIVATE)

        /**
         * This returns null when nothing has been saved yet.
         */
        override fun readJson(): String? = preferences.getString("reports", null)

        /**
         * commit() writes synchronously and returns whether the write succeeded, so callers can
         * act on a failed save.
         */
        override fun writeJson(json: String): Boolean = preferences.edit().putString("reports", json).commit()
    }
}
