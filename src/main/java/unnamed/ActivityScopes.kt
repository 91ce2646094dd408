/*
 * Gives an Activity a coroutine scope: its lifecycleScope when it is a LifecycleOwner, otherwise a
 * new Main-dispatched scope, reporting the misuse unless Preconditions is silent.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

fun activityCoroutineScope(activity: Activity): CoroutineScope {
    return asLifecycleOwner(activity)?.let {
        it.lifecycleScope
    } ?: CoroutineScope(
        EmptyCoroutineContext + Dispatchers.Main
    ).also {
        // The fallback scope gets its own Job from CoroutineScope(), unbound to the activity's
        // lifecycle.
        if (!Preconditions.isSilent())
            Preconditions.fail("Using an Activity that is not LifecycleOwner: $activity")
    }
}

fun asLifecycleOwner(activity: Activity): LifecycleOwner? {
    return activity as? LifecycleOwner
}
