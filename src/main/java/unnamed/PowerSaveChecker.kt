/*
 * Reads the vendor power-saving setting on MIUI or EMUI devices and asks PowerManager on all
 * others. A setting that is missing reads as 0, which counts as off.
 */
package unnamed

import android.content.Context
import android.os.PowerManager
import android.provider.Settings

object PowerSaveChecker {
    fun isPowerSaveEnabled(context: Context, powerManager: PowerManager): Boolean {
        // MIUI is checked first, so a device reporting both versions uses the MIUI setting.
        if (DeviceVersions.hasMiuiVersion()) {
            return Settings.System.getInt(
                context.getContentResolver(),
                "POWER_SAVE_MODE_OPEN",
                0
            ) == 1
        }
        if (DeviceVersions.hasEmuiVersion()) {
            return Settings.System.getInt(context.getContentResolver(), "SmartModeStatus", 0) == 4
        }
        return powerManager.isPowerSaveMode()
    }

}
