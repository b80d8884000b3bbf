/*
 * Robolectric tests that drive AppContainer's api and account objects against a local ApiServer.
 * They check three things: a profile refresh copies the server's user record into the account
 * profile and persists it; a 401 signs the user out only for foreground calls; HTTP errors and
 * unreadable replies come back as failed results rather than exceptions. Each test instance builds
 * its own server and container, and the server is closed after every test.
 */
package app.api

import app.settings.ModeConfig
import core.AppContainer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ApiServer

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = ApiServer()
    private val container = AppContainer(RuntimeEnvironment.getApplication())
    private val account = container.account

    @After
    fun stop() = server.close()

    @Test
    fun profileRefreshShowsWhatTheServerHoldsForTheSession() = runBlocking {
        val user = server.addUser("13800000000")
        // Fields set on the server's user record must reappear unchanged in the profile, with
        // vip_type 1 read as ModeConfig.NORMAL.
        server.users.getValue(user).put("vip_type", 1).put("expires_at", 4102444800L).put("trial_count", 2).put("total_trial_count", 3)
        val session = server.openSession(user)
        // login is given only the two ids, so the phone checked below has to come from the
        // refresh.
        account.login(JSONObject().put("user_id", user).put("session_id", session))
        container.api.refreshProfile()
        val profile = account.profile.value
        assertEquals(listOf<Any?>(user, session, "13800000000", ModeConfig.NORMAL, 4102444800L, 2, 3),
            listOf(profile.userId, profile.sessionId, profile.phone, profile.vipType, profile.expiresAtSeconds, profile.trialCount, profile.totalTrialCount))
        assertTrue(profile.hasCredentials())
        // The next process start shows the same signed-in profile before any refresh.
        assertEquals(profile, AppContainer(RuntimeEnvironment.getApplication()).account.profile.value)
    }

    @Test
    fun unknownSessionSignsOutExceptInTheBackground() = runBlocking {
        // The server never opened a session called "expired", so every call made with it is
        // answered with 401.
        account.login(JSONObject().put("user_id", "u9").put("session_id", "expired").put("phone", "13900000000"))
        // A background request (error reports) leaves the session alone.
        assertEquals(401, container.api.call("/user/profile", "GET", null, background = true).code)
        assertTrue(account.profile.value.hasCredentials())

        // A foreground refresh hitting the same 401 clears the credentials and empties the stored
        // session id.
        container.api.refreshProfile()
        assertFalse(account.profile.value.hasCredentials())
        assertEquals("", account.store.currentSessionId())
    }

    @Test
    fun httpErrorsAndBadEnvelopesAreFailedStates() = runBlocking {
        val missing = container.api.call("/no/such/path", "GET", null)
        // An unknown path comes back as HTTP 404 with the message "not found" and no data, not as
        // an exception.
        assertEquals(listOf<Any?>(404, "not found", null), listOf(missing.code, missing.message, missing.data))
        // A plain request gets the server's enciphered answer, which is no JSON envelope.
        val plain = container.api.call("/info", "GET", null, emptyMap(), encrypted = false)
        assertEquals(-1, plain.code)
        assertNull(plain.data)
        // An envelope without a code is no success, whatever its data.
        assertFalse(container.api.readEnvelope(JSONObject().put("data", JSONObject())).isSuccess())
    }
}
