/*
 * Walks a Context's wrapper chain down to its Activity, and picks a coroutine scope for an
 * Activity: its lifecycleScope when it is a LifecycleOwner, otherwise GlobalScope.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    // Reached when the chain ends at a context that is not a ContextWrapper without having passed
    // an Activity.
    error("Unknown view context $context")
}

fun View.findActivity(): Activity = context.findActivity()

/**
 * Activities that are not a LifecycleOwner fall back to GlobalScope.
 */
val Activity.activityScope: CoroutineScope
    get() = findLifecycleOwner()?.lifecycleScope ?: GlobalScope

fun Activity.findLifecycleOwner() = this as? LifecycleOwner
