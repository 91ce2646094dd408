// Stand-in for AppMetrica's MviScreen (analytics service, not served): the screen a metric is about.
package io.appmetrica.analytics

import android.app.Activity

interface MviScreen {
    class MviScreenActivity(val activity: Activity) : MviScreen
}
