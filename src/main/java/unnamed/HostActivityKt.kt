package unnamed

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** The activity hosting a composition, when it is a [HostActivity] (null otherwise). */
val LocalHostActivity = staticCompositionLocalOf<HostActivity?> { null }

fun hostActivityOf(activity: Activity): HostActivity? = activity as? HostActivity

@Composable
fun ProvideHostActivity(hostActivity: HostActivity?, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalHostActivity provides hostActivity, content = content)
}
