/*
 * Starts in-app purchase logging for the Facebook SDK. It uses the auto-logger when the app's
 * metadata reports Play Billing major version 2 or higher and the IapLoggingLib2 feature is
 * enabled, and the activity lifecycle tracker otherwise. enable() sets the shared initialized flag
 * and then starts logging; startIapLogging() does nothing until that flag is set. Every method
 * returns early if CrashShieldHandler marks this object as crashing, and both public methods pass
 * thrown errors to it instead of propagating them.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.facebook.FacebookSdk
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.atomic.AtomicBoolean

object IapLoggingManager {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        if (CrashShieldHandler.isObjectCrashing(IapLoggingManager::class.java)) {
            return
        }

        try {
            // The flag is set before starting so the check inside startIapLogging passes; no shown
            // code ever clears it.
            initialized.set(true)
            startIapLogging()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, IapLoggingManager::class.java)
        }
    }

    @JvmStatic
    fun startIapLogging() {
        if (CrashShieldHandler.isObjectCrashing(IapLoggingManager::class.java)) {
            return
        }

        try {
            if (initialized.get()) {
                if (hasBillingLibraryV2() && FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
                    InAppPurchaseAutoLogger.startIapLogging(FacebookSdk.getApplicationContext())
                } else {
                    InAppPurchaseActivityLifecycleTracker.startIapLogging()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, IapLoggingManager::class.java)
        }
    }

    private fun hasBillingLibraryV2(): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }

        try {
            val context: Context = FacebookSdk.getApplicationContext()
            val ai =
                context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA)
            val versionName =
                ai?.metaData?.getString("com.google.android.play.billingclient.version")
            if (versionName == null) {
                return false
            }
            // Only the text before the first dot is parsed, so "2.1.0" gives 2 and passes while
            // "1.0" fails; a non-numeric major part throws NumberFormatException, caught below as
            // false.
            return Integer.parseInt(versionName.split(".", limit = 3)[0]) >= 2
        } catch (_: Exception) {
            return false
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return false
        }
    }
}
