package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.yango.driver.beta.R

/**
 * Shown when the backend no longer serves this version: asks the user to update the app and, if
 * they agree, opens the app's page in the store.
 */
object MarketRateDialog {
    fun showRateDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.messaging6_app_outdated)
            .setPositiveButton(R.string.messaging6_app_update) { _, _ ->
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                    )
                } catch (e: ActivityNotFoundException) {
                    // No store on the device: nothing to open.
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
