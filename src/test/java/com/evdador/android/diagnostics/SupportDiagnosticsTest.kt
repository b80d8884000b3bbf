/*
 * Checks SupportDiagnostics.buildReport. It asks the local ApiServer for a diagnostic code for the
 * signed-in account, puts the code on the clipboard and returns the text the About row shows.
 * DiagnosticsEndpoints records each issued code with the user it was made for, so a test can map
 * the copied text back to its account.
 */
package com.evdador.android.diagnostics

import android.content.ClipDescription
import android.content.ClipboardManager
import core.AppContainer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ApiServer
import standin.DiagnosticsEndpoints

/** The About row's "copy diagnostic code": SupportDiagnostics.buildReport against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportDiagnosticsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ApiServer()
    private val endpoints = DiagnosticsEndpoints(server)
    private val container = AppContainer(app)
    private val diagnostics = SupportDiagnostics(app, container)
    private val clipboard = app.getSystemService(ClipboardManager::class.java)

    @After
    fun stop() = server.close()

    private fun signIn(): String {
        val user = server.addUser("13800000000")
        container.account.login(JSONObject().put("user_id", user).put("session_id", server.openSession(user)))
        return user
    }

    @Test
    fun copiesTheAccountsFreshCodeMarkedSensitive() = runBlocking {
        val user = signIn()
        assertEquals("已复制诊断码，请在 15 分钟内发送给客服。", diagnostics.buildReport())
        // The copied text must be a code the server issued for this very user.
        val clip = clipboard.primaryClip!!
        val code = clip.getItemAt(0).text.toString()
        assertEquals(user, endpoints.codes.getValue(code).getString("user_id"))
        // The clip's description extras must carry ClipDescription.EXTRA_IS_SENSITIVE set to true.
        assertTrue(clip.description.extras.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))
    }

    @Test
    fun signedOutOrServerErrorShowsTheErrorText() = runBlocking {
        // Signed out, buildReport returns its error text without the server issuing any code.
        assertEquals("请先登录，再复制诊断码。", diagnostics.buildReport())
        assertTrue(endpoints.codes.isEmpty())
        signIn()
        // Signed in but with no server, the request fails and nothing reaches the clipboard.
        server.close()
        assertEquals("诊断码生成失败，请检查登录状态和网络后重试。", diagnostics.buildReport())
        assertFalse(clipboard.hasPrimaryClip())
    }
}
