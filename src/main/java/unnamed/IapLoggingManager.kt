package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.facebook.internal.FeatureManager
import java.util.concurrent.atomic.AtomicBoolean

object IapLoggingManager {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        if (ErrorReporter3.isDisabled(IapLoggingManager::class.java)) {
            return
        }

        try {
            // Set first, because startIapLogging does nothing until this flag is true.
            initialized.set(true)
            startIapLogging()
        } catch (e: Throwable) {
            ErrorReporter3.handleThrowable(e, IapLoggingManager::class.java)
        }
    }

    @JvmStatic
    fun startIapLogging() {
        if (ErrorReporter3.isDisabled(IapLoggingManager::class.java)) {
            return
        }

        try {
            if (initialized.get()) {
                // V2 runs only when the manifest declares billing library major version 2 or later
                // and IapLoggingLib2 is enabled; otherwise V1.
                if (hasBillingLibraryV2() && FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
                    IapLoggingV2.start(AppContext.get())
                } else {
                    IapLoggingV1.start()
                }
            }
        } catch (e: Throwable) {
            ErrorReporter3.handleThrowable(e, IapLoggingManager::class.java)
        }
    }

    private fun hasBillingLibraryV2(): Boolean {
        if (ErrorReporter3.isDisabled(this)) {
            return false
        }

        try {
            val context: Context = AppContext.get()
            val ai =
                context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA)
            val versionName =
                ai?.metaData?.getString("com.google.android.play.billingclient.version")
            if (versionName == null) {
                return false
            }
            // Only the major part counts: "4.0.1" gives 4. A non-numeric major throws
            // NumberFormatException, which yields false below.
            return Integer.parseInt(versionName.split(".", limit = 3)[0]) >= 2
        } catch (_: Exception) {
            return false
        } catch (e: Throwable) {
            ErrorReporter3.handleThrowable(e, this)
            return false
        }
    }
}
