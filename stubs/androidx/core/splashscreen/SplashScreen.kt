// Stand-in for androidx.core:core-splashscreen's SplashScreen (an AAR, not on the class path): installed
// on the activity before super.onCreate. No splash window is drawn here.
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor(private val activity: Activity) {
    companion object {
        @JvmStatic
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen(this)
    }
}
