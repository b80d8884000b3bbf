/*
 * Sends API requests under the account's current session and returns ErrorState results. call
 * forwards to request and clears the account on a 401 for the live session, while post and
 * refreshProfile are thin wrappers over call.
 */
package app.api

import core.AccountStore
import org.json.JSONObject

/**
 * The app's API client for https://api.backend.example: requests run through app.api.request
 * under the account's session and come back as ErrorState envelopes.
 */
class ApiClient(@JvmField val account: AccountStore) {

    suspend fun call(
        path: String,
        method: String,
        body: JSONObject?,
        params: Map<String, String> = emptyMap(),
        encrypted: Boolean = true,
        background: Boolean = false,
        sessionId: String = account.store.currentSessionId(),
    ): ErrorState {
        // sessionId defaults to the session when call starts; comparing it again after the reply
        // means a 401 for a session already replaced leaves the new one signed in.
        val result = request(path, params, method, sessionId, body, encrypted) as ErrorState
        // A session the server does not know signs the user out, unless the request ran in the
        // background or the session has changed meanwhile.
        if (result.code == 401 && !background && sessionId == account.store.currentSessionId()) account.clear()
        return result
    }

    /**
     * post always uses call's defaults: encrypted, foreground, current session.
     */
    suspend fun post(path: String, body: JSONObject): ErrorState = call(path, "POST", body)

    /** Profile refresh: the profile StateFlow takes what the server holds for the session. */
    suspend fun refreshProfile() {
        val result = call("/user/profile", "GET", null)
        val data = result.data
        // A failed call, or one without data, leaves the stored profile as it was.
        if (result.isSuccess() && data != null) account.update(data)
    }

    /** Reads the answer envelope {code, message, data}; a missing code counts as a failure. */
    fun readEnvelope(json: JSONObject): ErrorState = ErrorState(json.optInt("code", -1), json.optJSONObject("data"), json.optString("message"))
}
