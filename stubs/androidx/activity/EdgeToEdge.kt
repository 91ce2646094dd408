// Stand-in for androidx.activity's enableEdgeToEdge (an AAR, not served): the window draws behind the
// system bars, which take the styles' scrim colours.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.graphics.Color

fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.argb(0xe6, 0xFF, 0xFF, 0xFF), Color.argb(0x80, 0x1b, 0x1b, 0x1b)),
) {
    val window = window
    window.setDecorFitsSystemWindows(false)
    window.statusBarColor = statusBarStyle.getScrim(statusBarStyle.detectDarkMode(resources))
    window.navigationBarColor = navigationBarStyle.getScrim(navigationBarStyle.detectDarkMode(resources))
}
