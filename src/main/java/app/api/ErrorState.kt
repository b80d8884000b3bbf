/*
 * Holds one API result: a code, an optional data object and a message; isSuccess is true only for
 * code 0.
 */
package app.api

import org.json.JSONObject

/**
 * The API's answer envelope (ApiClient.readEnvelope) or a failed request: code 0 is success, any other code is
 * the server's error code, the HTTP status, or -1 when no answer could be read.
 */
class ErrorState(
    @JvmField val code: Int,
    @JvmField val data: JSONObject?,
    @JvmField val message: String,
) {
    fun isSuccess(): Boolean = code == 0
}
