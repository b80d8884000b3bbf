package core

import android.content.Context
import app.auth.AuthSession
import app.settings.Entitlements
import app.settings.ModeConfig
import app.settings.RenewStatus
import app.settings.UserProfile
import app.ui.kit.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/** The signed-in account: its session and the profile StateFlow, both kept in prefs "account". */
class AccountStore(context: Context) {
    private val prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    @JvmField
    val store = SessionStore(prefs)

    @JvmField
    val profileState = MutableStateFlow(profileOf(prefs.getString("profile", null)?.let(::JSONObject)))

    @JvmField
    val profile: StateFlow<UserProfile> = profileState.asStateFlow()

    /** Signs in with the data of a login answer: session_id, user_id and the profile fields. */
    fun login(data: JSONObject) {
        store.save(AuthSession(data.optString("user_id"), data.optString("session_id")))
        update(data)
    }

    /** Shows the profile fields of an API answer for the signed-in session. */
    fun update(data: JSONObject) {
        prefs.edit().putString("profile", data.toString()).apply()
        profileState.value = profileOf(data)
    }

    /** Signs out: the session and the stored profile are dropped. */
    fun clear() {
        store.clear()
        prefs.edit().remove("profile").apply()
        profileState.value = profileOf(null)
    }

    private fun profileOf(data: JSONObject?): UserProfile {
        val session = store.state.value
        // Mask 511 gives every field its signed-out default.
        if (data == null || !session.isLoggedIn()) return UserProfile(null, "", "", ModeConfig.FREE, 0L, RenewStatus.OFF, "", 0, 0, 511)
        return UserProfile(
            session.accountId, session.sessionId, data.optString("phone"),
            Entitlements.vipTypeOf(data.optInt("vip_type")), data.optLong("expires_at"),
            Entitlements.renewStatusOf(data.optInt("renew_status")), data.optString("account_token"),
            data.optInt("trial_count"), data.optInt("total_trial_count"), data.optBoolean("is_new_user"),
        )
    }
}
