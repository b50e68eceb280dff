/*
 * Looks up the device advertising ID and posts it with the PENNE_ID extra as a form to a backend,
 * one intent at a time on the IntentService worker thread.
 */
package dormevel.twa

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class GoogleAdvertisingIdService : IntentService("GoogleAdvertisingIdService") {

  override fun onHandleIntent(intent: Intent?) {
    // A missing intent or extra throws NullPointerException.
    val penneId = intent!!.getStringExtra("PENNE_ID")!!

    // The lookup and post finish before onHandleIntent returns and the service stops.
    runBlocking {
      // Stays empty if the lookup throws, so the post still goes out.
      var gaId = ""
      try {
        gaId = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id.toString()
      } catch (e: Exception) {
        // Failure to retrieve id. Keep it empty
      }
      try {
        postGaId(penneId, gaId)
      } catch (e: IOException) {
        Log.e("GaIdService", "Failed to post gaid to penne", e)
      }
    }
  }

  fun postGaId(penneId: String, gaId: String) {
    val client = OkHttpClient()

    val body = FormBody.Builder()
      .add("penneId", penneId)
      .add("gaId", gaId)
      .build()

    val url = "https://backend.example/ga-id"
    val request = Request.Builder()
      .url(url)
      .post(body)
      .build()

    // use closes the response even when the block throws.
    client.newCall(request).execute().use { response ->
      if (response.code !in 200..299) throw IOException("Unexpected code $response")

      val responseBody = response.body!!.string()
      Log.d("GaIdService", responseBody)
    }
  }
}
