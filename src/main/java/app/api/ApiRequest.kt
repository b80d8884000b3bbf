/*
 * Builds a URL from API_ROOT, the path and the query parameters, then sends one HTTP request on
 * the IO dispatcher with fixed JSON and device headers. When encrypted is set, the body goes out
 * as Base64 cipher text and the response text is decrypted before it is parsed. The parsed
 * JSONObject goes to readEnvelope, a blank response becomes an ErrorState carrying the HTTP code,
 * and other exceptions become code -1.
 */
package app.api

import android.net.Uri
import android.os.Build
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

private const val API_ROOT = "https://api.backend.example"

/**
 * Returns whatever readEnvelope(json) yields, or an ErrorState. Any failure other than cancellation becomes
 * ErrorState with code -1 instead of being thrown.
 */
internal suspend fun ApiClient.request(
    path: String,
    params: Map<String, String>,
    method: String,
    sessionId: String,
    body: JSONObject?,
    encrypted: Boolean,
): Any = withContext(Dispatchers.IO) {
    // The path is appended raw to API_ROOT, so it needs its own leading slash.
    // appendQueryParameter percent-encodes each key and value.
    val urlBuilder = Uri.parse("$API_ROOT$path").buildUpon()
    params.forEach { (key, value) -> urlBuilder.appendQueryParameter(key, value) }
    val url = URL(urlBuilder.build().toString())
    val conn = url.openConnection() as HttpURLConnection

    try {
        // With redirects off, a 3xx reply is returned as-is and falls through to errorStream
        // below.
        conn.instanceFollowRedirects = false
        conn.requestMethod = method
        conn.connectTimeout = 12000
        conn.readTimeout = 15000
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        conn.setRequestProperty("Session-Id", sessionId)
        conn.setRequestProperty("App-Version", "0.2.5024")
        conn.setRequestProperty("Device-Model", "${Build.MANUFACTURER} ${Build.MODEL}")
        conn.setRequestProperty("OS-Version", "Android ${Build.VERSION.RELEASE}")

        if (body != null) {
            conn.doOutput = true
            var payload = body.toString().toByteArray(Charsets.UTF_8)
            if (encrypted) {
                // Encrypted bodies are sent as Base64 text
                val cipher = CryptoUtils.createCipher(Cipher.ENCRYPT_MODE)
                payload = Base64.getEncoder().encodeToString(cipher.doFinal(payload)).toByteArray(Charsets.UTF_8)
            }
            conn.outputStream.use { it.write(payload) }
        }

        // errorStream can be null when the server sent no body; the safe call turns that into an
        // empty string, which the blank check then reports.
        val stream = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
        val text = stream?.use { BufferedReader(InputStreamReader(it, Charsets.UTF_8)).readText() }.orEmpty()
        if (text.isBlank()) return@withContext ErrorState(conn.responseCode, null, "服务器未返回数据")
        val json = JSONObject(if (encrypted) String(CryptoUtils.decrypt(text), Charsets.UTF_8) else text)
        readEnvelope(json)
    } catch (error: CancellationException) {
        // Rethrown because the broader Exception catch below would otherwise turn coroutine
        // cancellation into an ErrorState.
        throw error
    } catch (error: Exception) {
        ErrorState(-1, null, error.message ?: "网络请求失败")
    } finally {
        // Runs on every exit path, including the early return for a blank body.
        conn.disconnect()
    }
}
