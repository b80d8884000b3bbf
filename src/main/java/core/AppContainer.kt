package core

import android.content.Context
import androidx.lifecycle.d0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/** What the screens share, one per process (config.ConfigHolder): the account and the API client. */
class AppContainer(context: Context) {
    @JvmField
    val account = AccountStore(context)

    @JvmField
    val api = d0_2(account)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The free-membership tasks: a reload signal after a login or a config sync. */
    @JvmField
    val tasks = TaskCenter()

    private val remoteConfig = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    /** On start the service contact fields of /info are fetched and stored. */
    @JvmField
    val configSync: Job = scope.launch { syncRemoteConfig() }

    suspend fun syncRemoteConfig() {
        // Without a JSON body nothing is written, so the stored values stay as they were.
        val payload = api.E("/info", "GET", null, mapOf("app_version" to "5024"), true).data ?: return
        val contact = payload.optJSONObject("service_contact")
        val fields = mapOf(
            "service_wechat" to payload.text("service_wechat"),
            "service_qq" to payload.text("service_qq"),
            "service_contact_title" to contact?.text("title"),
            "service_contact_body" to contact?.text("body"),
            // Only secure QR code links are stored.
            "service_contact_qr_url" to contact?.text("qr_url")?.takeIf { it.startsWith("https://", ignoreCase = true) },
        )
        // A missing field removes its key, so the stored set mirrors the latest answer.
        val editor = remoteConfig.edit()
        fields.forEach { (key, value) -> if (value == null) editor.remove(key) else editor.putString(key, value) }
        editor.apply()
    }

    private fun JSONObject.text(name: String): String? = if (isNull(name)) null else optString(name)
}
