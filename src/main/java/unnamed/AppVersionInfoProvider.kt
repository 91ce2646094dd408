/*
 * Builds a MobClientInfo from the configured app id, the installed package's version name and
 * code, and the device manufacturer and model.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import ru.yandex.yx_mob.pigeon.ConfigurationData

internal class AppVersionInfoProvider(
    private val context: Context,
    private val configurationData: ConfigurationData,
) : MobClientInfoProvider {
    override fun provide(): MobClientInfo {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // A null versionName becomes an empty string, and a version code of 42 becomes buildNumber
        // "42".
        return MobClientInfo(
            packageId = configurationData.appId,
            version = packageInfo.versionName.orEmpty(),
            buildNumber = getVersionCode(packageInfo).toString(),
            platformInfo = "${Build.MANUFACTURER}, ${Build.MODEL}",
        )
    }

    /**
     * On API 28 and later this reads longVersionCode, which holds the full 64-bit code; older
     * releases only have the int versionCode, which is widened here.
     */
    private fun getVersionCode(packageInfo: PackageInfo): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
}
