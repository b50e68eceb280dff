package dormevel.twa

import android.content.Intent
import android.net.Uri
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rCA")
class AppTest {
    @Test
    fun appStartHandsConfigToAdjust() {
        assertTrue(ShadowLog.getLogsForTag("Adjust").any { it.msg == "Malformed App Token 'YOUR_ADJUST_APP_TOKEN'" })
    }

    private fun launch(intent: Intent) =
        shadowOf(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()).nextStartedActivity.data.toString()

    @Test
    fun launchOpensUrlWithLocale() {
        assertEquals("https://app.example/?lang=fr&country=ca", launch(Intent()))
        assertEquals("https://app.example/p?lang=fr&country=ca", launch(Intent(null, Uri.parse("https://app.example/p"))))
    }

    @Test
    fun servicePostsPenneIdAndGaId(): Unit = MockWebServer().use { backend ->
        backend.useHttps(SSLContext.getDefault().socketFactory, false)
        backend.enqueue(MockResponse().setBody("stored"))
        backend.enqueue(MockResponse().setResponseCode(500))
        backend.start(443)
        val service = Robolectric.buildService(GoogleAdvertisingIdService::class.java, Intent().putExtra("PENNE_ID", "p1")).create().startCommand(0, 1).get()
        assertEquals("penneId=p1&gaId=", backend.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8())
        assertThrows(IOException::class.java) { service.postGaId("p1", "") }
    }
}
