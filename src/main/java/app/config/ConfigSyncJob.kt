package app.config

import android.content.Context
import app.ui.toast.UpdateChecker
import com.evdador.android.MainActivity
import json.optStringOrNull
import org.json.JSONObject
import tracking.state.TrackerStates

/**
 * Each collector gets its own index, 0 to 4, so one StateCollector type serves five sources.
 */
class ConfigSyncJob(private val activity: MainActivity) {

    suspend fun collectTrackingSnapshot() {
        TrackerStates.trackingSnapshotState.collect(StateCollector(activity, 0))
    }

    suspend fun collectStatus() {
        TrackerStates.statusState.collect(StateCollector(activity, 1))
    }

    suspend fun collectActions() {
        TrackerStates.actionState.collect(StateCollector(activity, 2))
    }

    suspend fun collectHolder() {
        activity.appContainer().account.profile.collect(StateCollector(activity, 3))
    }

    suspend fun collectUpdates() {
        activity.appContainer().updateChecker.updateState.collect(StateCollector(activity, 4))
    }

    suspend fun repeatWhenStarted() {
        androidx.lifecycle.r0_2.g(activity, androidx.lifecycle.n_2(activity, null, 1))
    }

    suspend fun syncRemoteConfig() {
        val profile = activity.appContainer().account.profile.value
        // The C call runs only when the profile has credentials; the refresh post and the /info
        // request run either way.
        if (profile.hasCredentials()) {
            activity.appContainer().api.C()
        }
        activity.appContainer().configRepository.events.refresh.post(Unit)
        val result = activity.appContainer().api.E(
            "/info",
            "GET",
            null,
            mapOf("app_version" to "5024"),
            true
        )
        // Without a JSON body nothing is written, so previously stored contact values stay as they
        // were.
        val payload: JSONObject = result.data ?: return
        val prefs = activity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
        val contact = payload.optJSONObject("service_contact")
        val wechat = payload.optStringOrNull("service_wechat")
        val qq = payload.optStringOrNull("service_qq")
        val contactTitle = contact?.optStringOrNull("title")
        val contactBody = contact?.optStringOrNull("body")
        // Only secure QR code links are stored
        val contactQrUrl = contact?.optStringOrNull("qr_url")?.takeIf {
            it.startsWith("https://", ignoreCase = true)
        }
        // A missing field removes its key rather than keeping an old value, so the stored set
        // mirrors the latest payload, written in one asynchronous apply.
        prefs.edit().apply {
            if (wechat == null) {
                remove("service_wechat")
            } else {
                putString("service_wechat", wechat)
            }
            if (qq == null) {
                remove("service_qq")
            } else {
                putString("service_qq", qq)
            }
            if (contactTitle == null) {
                remove("service_contact_title")
            } else {
                putString("service_contact_title", contactTitle)
            }
            if (contactBody == null) {
                remove("service_contact_body")
            } else {
                putString("service_contact_body", contactBody)
            }
            if (contactQrUrl == null) {
                remove("service_contact_qr_url")
            } else {
                putString("service_contact_qr_url", contactQrUrl)
            }
        }.apply()
    }

    suspend fun checkForUpdates() {
        val includePrerelease = activity.appContainer().preferences.includePrerelease()
        val latestRelease = activity.appContainer().updateChecker.releaseSource.fetchLatestRelease(includePrerelease)
        // The fetch may outlast the activity, so no update prompt is shown once it is finishing or
        // destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            UpdateChecker.checkOnStart(
                releaseRepository = activity.appContainer().updateChecker,
                activity = activity,
                latestRelease = latestRelease
            )
        }
    }
}
