// Stand-in for the protector anti-fraud SDK that flutter_protector_sdk bridges (its package was
// lost, so the plugin names its classes without an import). The fraud-detection service itself is
// a plain stand-in: signatures are not available and say so; the package list is the device's own.
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

interface ChannelEventListener {
    fun onException(exception: Exception)
    fun onMessage(name: String, params: Map<String, Any?>)
}

class Storage {
    var userId: String? = null
        private set

    fun setUserId(userId: String) {
        this.userId = userId
    }
}

class DetectsProvider {
    val startupSignature: String get() = throw UnsupportedOperationException("Protector SDK is not available")
    val signature: String get() = throw UnsupportedOperationException("Protector SDK is not available")
    val protocolVersion: Int get() = throw UnsupportedOperationException("Protector SDK is not available")
}

class LifecycleProvider {
    var started = false
        private set

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }
}

class SavedPermissionsDispatcher {
    fun onPermissionGranted() {}
}

class CompileTimeStatic {
    val requiredPermissions: List<String> = emptyList()
}

class PackageEntry(private val info: PackageInfo) {
    fun toMap(): Map<String, Any?> = mapOf(
        "packageName" to info.packageName,
        "versionName" to info.versionName,
        "versionCode" to info.longVersionCode,
        "firstInstallTime" to info.firstInstallTime,
        "lastUpdateTime" to info.lastUpdateTime,
    )
}

/** The installed packages, read from the package manager on each call. */
class PackageController(private val context: Context) {
    private val packageManager: PackageManager get() = context.packageManager

    fun getByName(packageName: String): PackageEntry? =
        runCatching { PackageEntry(packageManager.getPackageInfo(packageName, 0)) }.getOrNull()

    fun getAll(): List<PackageEntry?> = packageManager.getInstalledPackages(0).map { PackageEntry(it) }

    val allNames: Set<String> get() = packageManager.getInstalledPackages(0).map { it.packageName }.toSet()

    fun onPackageChanged(packageName: String?, added: Boolean) {}
}

class PackageReceiver(private val controller: PackageController) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        controller.onPackageChanged(intent.data?.schemeSpecificPart, intent.action == Intent.ACTION_PACKAGE_ADDED)
    }
}

class DependenciesFactory internal constructor(context: Context) {
    val detectsProvider = DetectsProvider()
    val lifecycleProvider = LifecycleProvider()
    val packageController = PackageController(context)
    val savedPermissionsDispatcher = SavedPermissionsDispatcher()
    val compileTimeStatic = CompileTimeStatic()
}

object DependenciesBuilderFactory {
    fun newBuilder(context: Context, storage: Storage): Builder = Builder(context, storage)

    class Builder(private val context: Context, private var storage: Storage) {
        private var eventHandler: ChannelEventListener? = null
        fun setEventHandler(handler: ChannelEventListener) = apply { eventHandler = handler }
        fun setStorage(storage: Storage) = apply { this.storage = storage }
        fun build() = DependenciesFactory(context)
    }
}
