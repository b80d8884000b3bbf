/*
 * Mirrors app-wide state into MainActivity and pulls server-side settings into local preferences.
 * repeatWhenStarted runs five collectors at once, each feeding its own SessionStateHandler.
 * Because they run inside repeatOnLifecycle, they are cancelled when the activity stops and
 * restarted when it starts again. syncRemoteConfig refreshes the profile if credentials exist,
 * requests a task reload, then copies contact fields from "/info" into the "remote_config"
 * preferences. checkForUpdates forces a release check and shows the result only while the activity
 * is still alive.
 */
package app.config

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.toast.UpdateChecker
import com.evdador.android.MainActivity
import json.optStringOrNull
import org.json.JSONObject
import kotlinx.coroutines.launch
import tracking.state.TrackerStates

/**
 * Each collector gets its own index, 0 to 4, so one SessionStateHandler type serves five sources.
 */
class ConfigSyncJob(private val activity: MainActivity) {

    suspend fun collectTrackingSnapshot() {
        TrackerStates.trackingSnapshotState.collect(SessionStateHandler(activity, 0))
    }

    suspend fun collectStatus() {
        TrackerStates.statusState.collect(SessionStateHandler(activity, 1))
    }

    suspend fun collectActions() {
        TrackerStates.actionState.collect(SessionStateHandler(activity, 2))
    }

    suspend fun collectHolder() {
        activity.appContainer().account.profile.collect(SessionStateHandler(activity, 3))
    }

    suspend fun collectUpdates() {
        activity.appContainer().updates.state.collect(SessionStateHandler(activity, 4))
    }

    suspend fun repeatWhenStarted() {
        // Each collect can suspend for as long as its source keeps emitting, so each collector
        // gets its own launch. Called in sequence, the first collector would block the other four.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { collectTrackingSnapshot() }
            launch { collectStatus() }
            launch { collectActions() }
            launch { collectHolder() }
            launch { collectUpdates() }
        }
    }

    suspend fun syncRemoteConfig() {
        val profile = activity.appContainer().account.profile.value
        // The profile refresh runs only when credentials are present.
        if (profile.hasCredentials()) {
            activity.appContainer().api.refreshProfile()
        }
        activity.appContainer().tasks.store.reloads.tryEmit(Unit)
        val result = activity.appContainer().api.call(
            "/info",
            "GET",
            null,
            mapOf("app_version" to "5024"),
            true
        )
        // If "/info" returns no data, the method exits before touching the preferences, so the
        // values saved last time stay as they are.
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
        // All five keys are written in one editor and committed by the trailing apply(). A field
        // missing from the payload removes its key rather than keeping a stale value.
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
        // The start check is forced; the update manager itself keeps optional checks to once a day.
        val latestRelease = activity.appContainer().updates.repository.checkForUpdate(true)
        // The activity may finish while the check is suspended, so the check result is shown only
        // if it is still alive.
        if (!activity.isFinishing && !activity.isDestroyed) {
            UpdateChecker.checkOnStart(
                activity.appContainer().updates,
                activity,
                latestRelease
            )
        }
    }
}
