package app.auth

/** The signed-in session: the account's id and the session id the API knows it by. */
class AuthSession(
    @JvmField val accountId: String?,
    @JvmField val sessionId: String,
) {
    fun isLoggedIn(): Boolean = sessionId.isNotBlank()
}
