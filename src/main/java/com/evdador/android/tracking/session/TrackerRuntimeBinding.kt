/*
 * Builds an AuthoritativeTrackerSession from an Android context and a tracker mode config. A
 * control-plane client and a region resolver are wired in a cycle: the client asks the resolver
 * for a region hint while the resolver lists candidates through the client, and the client stores
 * any valid region it is given as last_region. AI rules come from shared preferences, and the wire
 * config from the registry profile plus the bundled model key.
 */
package com.evdador.android.tracking.session

import android.content.Context
import android.os.SystemClock
import com.evdador.android.tracking.network.TrackerControlPlaneClient
import com.evdador.android.tracking.network.TrackerDebugRegionPreference
import com.evdador.android.tracking.network.TrackerRegionHintResolver
import com.evdador.android.tracking.network.TrackerRegionHintResolver.RuntimeRegion
import com.evdador.android.tracking.network.TrackerRegionPreferenceStore
import com.evdador.android.tracking.network.TrackerWebSocketClient
import com.evdador.android.tracking.network.TrackerWssLatencyProbe
import com.evdador.android.tracking.protocol.RuntimeProfileRegistry
import com.evdador.android.tracking.protocol.TrackerAiAdviceConfig
import com.evdador.android.tracking.protocol.TrackerAiRules
import com.evdador.android.tracking.protocol.TrackerWireConfig
import app.rules.TrackerModeConfig
import org.json.JSONObject
import tracker.TrackerRecoveryStore
import trace.TrackerTraceObserver

/**
 * Stateless factory; every call builds a new set of clients and stores.
 */
internal object TrackerRuntimeBinding {
    /**
     * The region hint lambda defers to resolvePreferred, so it must not be called before the
     * assignment below, or the local lateinit throws.
     */
    @JvmStatic
    fun create(
        context: Context,
        config: TrackerModeConfig,
        activation: () -> String?,
        detectorModelKeyStore: (String) -> Unit,
        traceObserver: TrackerTraceObserver,
    ): AuthoritativeTrackerSession {
        val regionStore = TrackerRegionPreferenceStore(context)
        TrackerDebugRegionPreference(context)
        // Assigned once the region resolver exists; the control client needs it first.
        lateinit var resolvePreferred: suspend () -> RuntimeRegion?
        val authenticatedClient = TrackerControlPlaneClient(
            activation = activation,
            regionHint = { resolvePreferred() },
            regionHintStore = { region ->
                require(TrackerRegionPreferenceStore.isValidRegion(region))
                regionStore.preferences.edit()
                    .putString("last_region", region)
                    .apply()
            },
            detectorModelKeyStore = detectorModelKeyStore,
        )
        val latencyProbe = TrackerWssLatencyProbe()
        // Placement candidates come from the control client and latencies from the WSS probe.
        val runtimeRegionResolver = TrackerRegionHintResolver(
            regionStore,
            authenticatedClient::listPlacementCandidates,
            latencyProbe::probeAll,
            { null },
            { false },
        )
        // Closes the cycle between client and resolver.
        resolvePreferred = runtimeRegionResolver::resolve
        val settings = context.getSharedPreferences(
            "tracker_settings",
            Context.MODE_PRIVATE,
        )
        val rules = context.getSharedPreferences(
            "tracker_rules",
            Context.MODE_PRIVATE,
        )
        // AI advice stays off unless the user enabled it.
        val aiEnabled = settings.getBoolean("ai_enabled", false)
        val readRule = rules::getBoolean
        val profile = RuntimeProfileRegistry.findProfile(config)
        // Advice is requested only with a matching profile and a known rules kind; each rule reads
        // a stored toggle, with its own default when unset.
        val aiRules = when {
            !aiEnabled || profile == null || profile.aiRulesKind.isEmpty() ->
                TrackerAiAdviceConfig(
                    false,
                    TrackerAiRules.None.INSTANCE,
                )
            profile.aiRulesKind == "dou_dizhu" -> TrackerAiAdviceConfig(
                true,
                TrackerAiRules.DouDizhu(
                    readRule("dou_3_2", true),
                    readRule("dou_4_2", true),
                ),
            )
            profile.aiRulesKind == "pao_de_kuai" -> TrackerAiAdviceConfig(
                true,
                TrackerAiRules.PaoDeKuai(
                    readRule("pao_3", false),
                    readRule("pao_3_1", false),
                    readRule("pao_3_2", true),
                    readRule("pao_3_pair", false),
                    readRule("pao_aaa_bomb", false),
                    readRule("pao_serial_triple", false),
                    readRule("pao_serial_3_2", true),
                    readRule("pao_4_2", false),
                    readRule("pao_4_3", true),
                    readRule("pao_4_3_is_bomb", false),
                    readRule("pao_pass", false),
                    profile.handCount == 15,
                ),
            )
            else -> TrackerAiAdviceConfig(
                false,
                TrackerAiRules.None.INSTANCE,
            )
        }
        // The profile is required here; an unsupported config throws before any session is built.
        val wireProfile = requireNotNull(RuntimeProfileRegistry.findProfile(config)) {
            "unsupported authoritative tracker configuration"
        }
        // An unreadable asset yields empty key fields rather than an exception.
        val (modelKeyId, sealedModelKey) = readModelKey(context)
        val wireConfig = TrackerWireConfig(
            wireProfile.gameCode,
            wireProfile.variantCode,
            wireProfile.playerCount,
            wireProfile.handCount,
            wireProfile.bottomCount,
            wireProfile.cardCounts,
            modelKeyId,
            sealedModelKey,
        )
        return AuthoritativeTrackerSession(
            config = config,
            wireConfig = wireConfig,
            aiAdviceConfig = aiRules,
            controlPlane = authenticatedClient,
            webSocketClient = TrackerWebSocketClient(),
            recoveryStore = TrackerRecoveryStore(context),
            elapsedRealtime = SystemClock::elapsedRealtime,
            traceObserver = traceObserver,
        )
    }

    // Returns the model key id and sealed key, or empty strings when the asset is missing or unreadable.
    private fun readModelKey(context: Context): Pair<String, String> =
        try {
            context.assets.open("models/model_key.json").use { input ->
                val document = JSONObject(input.readBytes().toString(Charsets.UTF_8))
                document.optString("kid") to document.optString("sealed_key")
            }
        } catch (expected: Throwable) {
            "" to ""
        }
}
