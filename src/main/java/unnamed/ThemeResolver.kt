/*
 * Picks the payment SDK's default theme from the night bits of the configuration's uiMode: DARK
 * only for night-yes on Android Q or later, and LIGHT in every other case.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.yandex.payment.sdk.ui.DefaultTheme

fun resolveDefaultTheme(context: Context) = context.resolveThemeFromUiMode()

private fun Context.resolveThemeFromUiMode(): DefaultTheme {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_NO -> DefaultTheme.LIGHT
            Configuration.UI_MODE_NIGHT_YES -> DefaultTheme.DARK
            else -> DefaultTheme.LIGHT
        }
    }
    return DefaultTheme.LIGHT
}
