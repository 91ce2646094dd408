/*
 * Reads vendor system properties to detect the MIUI, EMUI and Magic versions, and checks whether
 * the Google and Huawei service packages are installed. Each version string is read once, lazily,
 * and an empty string means the property is absent.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

object DeviceVersions {

    /**
     * PUBLICATION mode lets concurrent first reads each compute the value; the first result stored
     * is kept.
     */
    val miuiVersion: String by lazy(LazyThreadSafetyMode.PUBLICATION) { readMiuiVersion() }

    val emuiVersion: String by lazy(LazyThreadSafetyMode.PUBLICATION) { readEmuiVersion() }

    val magicVersion: String by lazy(LazyThreadSafetyMode.PUBLICATION) { readMagicVersion() }

    /**
     * An explicit persisted optimization flag wins. Without it, the result is the negation of
     * ro.miui.cts, whose default is false, so the result is true.
     */
    fun isMiuiOptimizationEnabled(): Boolean {
        return SystemPropertiesReader.getBooleanOrNull("persist.sys.miui_optimization")
            ?: !SystemPropertiesReader.getBoolean("ro.miui.cts", false)
    }

    fun hasEmuiVersion(): Boolean {
        return emuiVersion.isNotEmpty()
    }

    fun hasMagicVersion(): Boolean {
        return magicVersion.isNotEmpty()
    }

    fun hasMiuiVersion(): Boolean {
        return miuiVersion.isNotEmpty()
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception becomes false.
     */
    fun hasGmsInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getApplicationInfo("com.google.android.gms", 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun hasHuaweiIdInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getApplicationInfo("com.huawei.hwid", 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun readMiuiVersion(): String {
        return SystemPropertiesReader.getString("ro.miui.ui.version.name")
    }

    private fun readEmuiVersion(): String {
        return SystemPropertiesReader.getString("ro.build.version.emui")
    }

    private fun readMagicVersion(): String {
        return SystemPropertiesReader.getString("ro.build.version.magic")
    }
}
