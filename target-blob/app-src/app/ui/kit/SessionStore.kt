package app.ui.kit

import android.content.SharedPreferences
import app.auth.AuthSession
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the signed-in session in a StateFlow and keeps it in the given preferences. */
class SessionStore(private val prefs: SharedPreferences) {
    @JvmField
    val state = MutableStateFlow(AuthSession(prefs.getString("user_id", null), prefs.getString("session_id", null) ?: ""))

    fun currentUserId(): String? = state.value.accountId

    fun currentSessionId(): String = state.value.sessionId

    fun save(session: AuthSession) {
        prefs.edit().putString("user_id", session.accountId).putString("session_id", session.sessionId).apply()
        state.value = session
    }

    fun clear() = save(AuthSession(null, ""))
}
