package unnamed

import android.view.View

/**
 * Converts this function to [View.OnClickListener].
 */
fun (() -> Unit).toOnClickListener(): View.OnClickListener =
    View.OnClickListener { invoke() }
