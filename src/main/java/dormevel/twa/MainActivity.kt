/*
 * Launches a Trusted Web Activity whose URL comes from the launching intent's data or, if there is
 * none, from the DEFAULT_URL meta-data on this activity's manifest entry, then adds the device
 * locale's language and lowercased country as query parameters.
 */
package dormevel.twa

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.support.customtabs.trusted.LauncherActivity
import android.util.Log
import android.widget.ImageView
import java.util.Locale

class MainActivity : LauncherActivity() {
    private var adId = ""

    override fun getSplashImageScaleType(): ImageView.ScaleType {
        return ImageView.ScaleType.CENTER_CROP
    }

    override fun getLaunchingUrl(): Uri {
        var info: ActivityInfo? = null
        try {
            info = packageManager.getActivityInfo(
                componentName,
                PackageManager.GET_META_DATA
            )
        } catch (e: Throwable) {
            // info stays null and the access below fails with a NullPointerException
        }
        val defaultUrl = info!!.metaData.getString("DEFAULT_URL")
        val intentUrl = this.intent.data
        // Intent data takes priority; only when it is null is the manifest URL used.
        var launchingUrl = Uri.parse(if (intentUrl != null) intentUrl.toString() else defaultUrl)
        val lang = resources.configuration.locale.language
        // Example: for locale en_US, a URL with no query ends up with ?lang=en&country=us after
        // both appends.
        launchingUrl = launchingUrl.buildUpon().appendQueryParameter("lang", lang).build()
        val country = resources.configuration.locale.country.lowercase(Locale.getDefault())
        launchingUrl = launchingUrl.buildUpon().appendQueryParameter("country", country).build()

        Log.d(TAG, "Launch url is: $launchingUrl")
        return launchingUrl
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
