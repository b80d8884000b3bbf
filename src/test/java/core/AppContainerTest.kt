package core

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import standin.ApiServer

@RunWith(RobolectricTestRunner::class)
class AppContainerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("remote_config", 0)

    @Test
    fun remoteConfigIsStoredOnStartAndReplacedByTheNextFetch() = runBlocking {
        val container: AppContainer
        ApiServer().use { server ->
            server.info.put("service_wechat", "wx-one").put("service_qq", "10001").put("service_contact",
                JSONObject().put("title", "客服").put("body", "看到就回").put("qr_url", "https://cdn.backend.example/qr.png"))
            container = AppContainer(app)
            container.configSync.join()
            assertEquals(listOf("wx-one", "10001", "客服", "看到就回", "https://cdn.backend.example/qr.png"), stored())

            server.info.put("service_wechat", "wx-two").remove("service_qq")
            server.info.getJSONObject("service_contact").put("body", "周末也回").put("qr_url", "http://cdn.backend.example/qr.png")
            container.syncRemoteConfig()
            // A field the server dropped is removed; a link that is not https is not stored.
            assertEquals(listOf("wx-two", null, "客服", "周末也回", null), stored())
        }
        // With the server gone the fetch fails, and the stored values stay.
        container.syncRemoteConfig()
        assertEquals("wx-two", prefs.getString("service_wechat", null))
    }

    private fun stored() = listOf("service_wechat", "service_qq", "service_contact_title", "service_contact_body", "service_contact_qr_url")
        .map { prefs.getString(it, null) }
}
