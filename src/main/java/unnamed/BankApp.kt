package unnamed

import android.content.pm.ResolveInfo
import android.net.Uri

/**
 * A bank of the SBP directory as the SBP screens list it: its scheme opens the payment link in the
 * bank's app; a bank with an active web client can be opened in the browser instead. Full is a bank
 * of the whole directory (with its logo), Installed one whose app is on the device.
 */
sealed class BankApp {
    abstract val name: String
    abstract val scheme: String
    abstract val webClientUrl: String
    abstract val isWebClientActive: Boolean
    abstract val tokenBindingOn: Boolean
    abstract val isInstalled: Boolean

    class Full(
        override val name: String,
        override val scheme: String,
        val iconUri: Uri,
        override val webClientUrl: String,
        override val isWebClientActive: Boolean,
        /** On unless the directory says otherwise (a bank remembered on the device keeps no flag). */
        override val tokenBindingOn: Boolean = true,
    ) : BankApp() {
        override val isInstalled: Boolean get() = false
    }

    /** The app on the device that opens the bank's links (its activity); [key] is the bank's scheme. */
    class Installed(
        override val name: String,
        override val scheme: String,
        val resolveInfo: ResolveInfo,
        override val webClientUrl: String,
        override val isWebClientActive: Boolean,
        override val tokenBindingOn: Boolean,
    ) : BankApp() {
        override val isInstalled: Boolean get() = true
        val key: String get() = scheme
    }
}
