// Stand-in for Jetpack WindowManager's androidx.window.layout.WindowInfoTracker (AAR, served, not yet in the build): the type its callers name
// and the flow of an activity's window layout that they read.
package androidx.window.layout

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface WindowInfoTracker {
    fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo>
}
