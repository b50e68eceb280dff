/*
 * Initializes the Adjust SDK once per process when the application starts, so tracking is
 * configured before any activity runs.
 */
package dormevel.twa

import android.app.Application

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig

class GlobalApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "sandbox")
        Adjust.onCreate(config)
    }

    companion object {
        private const val TAG = "Application"
    }
}
