package com.evdador.android.tracking.network

import android.util.Log
import com.evdador.android.tracking.protocol.v1.ClientEnvelope
import com.evdador.android.tracking.protocol.v1.LatencyProbe
import com.evdador.android.tracking.protocol.v1.ServerEnvelope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.net.ProtocolException
import java.security.SecureRandom
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * 轻量探测时延分量。
 */
class TrackerWssLatencyProbe {

    data class Sample(
        val region: String,
        val endpoint: String,
        val serverId: String,
        val handshakeMillis: Long?,
        val rttMillis: Long?,
        val resolvedHost: String?,
    ) {
        /**
         * A missing part is skipped rather than poisoning the sum: handshake 35 and rtt 120 give
         * 155, handshake 35 and rtt null give 35. The result is null only when both are missing.
         */
        fun totalMillis(): Long? {
            val h = handshakeMillis ?: return rttMillis
            val r = rttMillis ?: return h
            return r + h
        }
    }

    /**
     * Redirects and retries are off, so each sample times one attempt to the listed host.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .followRedirects(false)
        .followSslRedirects(false)
        .retryOnConnectionFailure(false)
        .callTimeout(PROBE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        .connectTimeout(PROBE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        .readTimeout(PROBE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        .writeTimeout(PROBE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        .build()
        .newBuilder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .removeHeader("Sec-WebSocket-Extensions")
                .build()
            // The extensions header is removed from the request, so any extension the server still
            // answers with is rejected. The response is closed before throwing.
            val response = chain.proceed(request)
            if (response.header("Sec-WebSocket-Extensions") != null) {
                response.close()
                throw ProtocolException("WebSocket extensions are forbidden")
            }
            response
        }
        .build()

    suspend fun probeAll(candidates: List<TrackerPlacementCandidate>): List<Sample> {
        if (candidates.isEmpty()) return emptyList()
        val allowedHosts = ALLOWED_HOSTS()
        // The whole batch gets 900 ms. On timeout every candidate falls back to a null-timed
        // sample, including candidates that had already finished.
        return withTimeoutOrNull(TOTAL_TIMEOUT_MILLIS) {
            coroutineScope {
                candidates.map { candidate -> async(Dispatchers.IO) { probeCandidate(candidate, allowedHosts) } }.awaitAll()
            }
        } ?: candidates.map { c ->
            Sample(c.region, c.endpoint, c.serverId, null, null, parseHost(c.endpoint))
        }
    }

    private suspend fun probeCandidate(
        candidate: TrackerPlacementCandidate,
        allowedHosts: Set<String>,
    ): Sample {
        val parsed = try {
            java.net.URI(candidate.endpoint)
        } catch (_: Throwable) {
            null
        }
        val host = parsed?.host
        // Only wss to an allow-listed host on exactly /tracker/v1, with no query, fragment or user
        // info, is dialed. Anything else gets a null-timed sample without any connection.
        if (parsed == null ||
            parsed.scheme != "wss" ||
            host.isNullOrBlank() ||
            host !in allowedHosts ||
            parsed.rawPath != "/tracker/v1" ||
            parsed.rawQuery != null ||
            parsed.rawFragment != null ||
            parsed.userInfo != null
        ) {
            return Sample(
                region = candidate.region,
                endpoint = candidate.endpoint,
                serverId = candidate.serverId,
                handshakeMillis = null,
                rttMillis = null,
                resolvedHost = parseHost(candidate.endpoint),
            )
        }
        return withContext(Dispatchers.IO) { probeOne(candidate) }
    }

    private suspend fun probeOne(candidate: TrackerPlacementCandidate): Sample {
        val host = parseHost(candidate.endpoint)
        // A fresh random 16-byte nonce per probe ties the ack to this connection.
        val nonce = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val open = System.nanoTime()
        val handshakeNanos = AtomicLong(-1)
        val sendNanos = AtomicLong(0)
        val rttNanos = AtomicReference<Long?>(null)
        val serverIdRef = AtomicReference(candidate.serverId)
        val latch = CountDownLatch(1)
        val listener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                handshakeNanos.set(System.nanoTime() - open)
                val payload = ClientEnvelope.newBuilder()
                    .setLatencyProbe(LatencyProbe.newBuilder().setNonce(com.google.protobuf.ByteString.copyFrom(nonce)).build())
                    .build()
                // The send time is stored before send() so that a fast ack can never read the
                // unset value.
                sendNanos.set(System.nanoTime())
                if (!webSocket.send(payload.toByteArray().toByteString())) {
                    webSocket.cancel()
                    latch.countDown()
                }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                val sent = sendNanos.get()
                // sendNanos stays 0 until onOpen has stamped it, so a message that arrives before
                // the probe is sent is treated as invalid and ends the probe.
                if (sent <= 0) {
                    webSocket.cancel()
                    latch.countDown()
                    return
                }
                val env = runCatching { ServerEnvelope.parseFrom(bytes.toByteArray()) }.getOrNull()
                val ack = env?.latencyProbeAck
                // Only an ack that echoes this probe's nonce counts. Any other binary or text
                // frame cancels the socket without recording an RTT.
                if (ack != null && ack.nonce.toByteArray().contentEquals(nonce)) {
                    rttNanos.set(System.nanoTime() - sent)
                    // The ack's server id replaces the candidate's only when it is non-blank.
                    if (!ack.serverId.isBlank()) serverIdRef.set(ack.serverId)
                    webSocket.close(1000, "probe done")
                    latch.countDown()
                    return
                }
                webSocket.cancel()
                latch.countDown()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                webSocket.cancel()
                latch.countDown()
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                latch.countDown()
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // The peer's close code is echoed back with the reason cut to 120 characters.
                webSocket.close(code, reason.take(120))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.w(TAG, "latency probe failed host=$host code=${response?.code} err=${t.message}")
                latch.countDown()
            }
        }
        val request = Request.Builder()
            .url(candidate.endpoint)
            .header("User-Agent", "SuperTrackerAndroid-LatencyProbe")
            .build()
        val socket = client.newWebSocket(request, listener)
        // latch.await blocks the thread, which is why probes run on Dispatchers.IO. On timeout the
        // socket is cancelled and whatever was recorded so far is kept.
        if (!latch.await(PROBE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            Log.w(TAG, "latency probe timeout host=$host")
            socket.cancel()
        }
        // -1 marks a handshake that never completed. Integer division truncates, so 1_999_999 ns
        // becomes 1 ms.
        val handshake = handshakeNanos.get().takeIf { it >= 0 }?.let { it / 1_000_000 }
        val rtt = rttNanos.get()?.let { it / 1_000_000 }
        val sample = Sample(
            region = candidate.region,
            endpoint = candidate.endpoint,
            serverId = serverIdRef.get(),
            handshakeMillis = handshake,
            rttMillis = rtt,
            resolvedHost = host,
        )
        if (sample.totalMillis() == null) {
            Log.w(TAG, "latency probe no score region=${candidate.region} host=$host")
        }
        return sample
    }

    private companion object {
        const val TAG = "TrackerLatencyProbe"
        const val PROBE_TIMEOUT_MILLIS = 700L
        const val TOTAL_TIMEOUT_MILLIS = 900L

        fun ALLOWED_HOSTS(): Set<String> = buildSet {
            "realtime.tracker.example,realtime-sh.tracker.example,realtime-bj.tracker.example,realtime-gz.tracker.example".split(',')
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .forEach { add(it) }
        }

        fun parseHost(endpoint: String): String? = runCatching {
            java.net.URI(endpoint).host
        }.getOrNull()
    }
}
