/*
 * Turns an app component on or off through PackageManager, and writes the new state only when the
 * current setting differs from the target. DONT_KILL_APP keeps the running app alive across the
 * change. The public wrapper reports the outcome as a Boolean, turning an IllegalArgumentException
 * into false.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.content.pm.PackageManager.DONT_KILL_APP

private fun setComponentEnabled(context: Context, serviceName: ComponentName, isEnabled: Boolean) {
    val packageManager: PackageManager = context.packageManager
    // A component never changed at runtime reports COMPONENT_ENABLED_STATE_DEFAULT, which matches
    // neither target, so it is always written.
    val componentEnabledSetting: Int = packageManager.getComponentEnabledSetting(serviceName)
    if (isEnabled) {
        if (componentEnabledSetting != COMPONENT_ENABLED_STATE_ENABLED) {
            packageManager.setComponentEnabledSetting(
                serviceName,
                COMPONENT_ENABLED_STATE_ENABLED,
                DONT_KILL_APP
            )
        }
    } else {
        if (componentEnabledSetting != COMPONENT_ENABLED_STATE_DISABLED) {
            packageManager.setComponentEnabledSetting(
                serviceName,
                COMPONENT_ENABLED_STATE_DISABLED,
                DONT_KILL_APP
            )
        }
    }
}

fun trySetComponentEnabled(
    serviceName: ComponentName,
    context: Context,
    isEnabled: Boolean
): Boolean {
    return try {
        setComponentEnabled(context, serviceName, isEnabled)
        true
    } catch (e: IllegalArgumentException) {
        // False means the package manager threw, for example because it does not know the
        // component name.
        false
    }
}
