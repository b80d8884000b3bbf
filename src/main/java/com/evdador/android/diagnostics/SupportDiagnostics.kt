/*
 * Asks the server for a support diagnostic code tied to the signed-in session and copies it to the
 * clipboard. It returns a user-facing Chinese status message in every case and throws only if the
 * coroutine is cancelled.
 */
package com.evdador.android.diagnostics

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import core.AppContainer
import java.time.Instant
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

/** Requests a support diagnostic code for the signed-in account. */
class SupportDiagnostics(
    private val context: Context,
    private val services: AppContainer,
) {
    /** Requests a diagnostic code, copies it as sensitive clipboard content and returns a status message. */
    suspend fun buildReport(): String {
        // The session id is captured before the request so it can be compared afterwards.
        val sessionId = services.account.store.state.value.sessionId
        // A blank session means nobody is signed in, so the user is told to sign in first.
        if (sessionId.isBlank()) return "请先登录，再复制诊断码。"
        val payload = JSONObject()
            .put("platform", "android")
            .put("app_version", "0.2.5024")
            .put("app_build", "5024")
            .put("os_version", Build.VERSION.RELEASE)
            .put("device_model", "${Build.MANUFACTURER} ${Build.MODEL}")
        val response = services.api.call("/web/support/diagnostics", "POST", payload, background = false)
        // If the caller was cancelled during the request, this throws instead of touching the
        // clipboard.
        coroutineContext.ensureActive()
        val currentIdentity = services.account.store.state.value.sessionId
        // If the account changed while the request was in flight, the code is dropped so one
        // account's code never reaches another's clipboard.
        if (currentIdentity != sessionId) {
            return "账号已切换，请重新复制诊断码。"
        }
        val body = response.takeIf { it.isSuccess() }?.data
        val diagnosticCode = body?.optString("diagnostic_code").orEmpty()
        // expires_at is compared in epoch seconds, and a missing value reads as 0, which fails.
        // The code must be exactly 24 characters: square brackets around 22 letters, digits,
        // underscores or hyphens.
        if (body != null
            && body.optLong("expires_at") > java.time.Instant.now().epochSecond
            && Pattern.compile("\\[[A-Za-z0-9_-]{22}]").matcher(diagnosticCode).matches()
        ) {
            val clip = ClipData.newPlainText("诊断码", diagnosticCode)
            // EXTRA_IS_SENSITIVE asks the system to hide the content in clipboard previews.
            clip.description.extras = PersistableBundle().apply {
                putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
            }
            context.getSystemService(android.content.ClipboardManager::class.java)
                .setPrimaryClip(clip)
            return "已复制诊断码，请在 15 分钟内发送给客服。"
        }
        // This single message covers request failures, expired codes and codes in an unexpected
        // format.
        return "诊断码生成失败，请检查登录状态和网络后重试。"
    }
}
