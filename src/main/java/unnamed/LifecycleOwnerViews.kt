package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/** The lifecycle owner of the view's tree; fails when the view stands in none. */
fun View.requireLifecycleOwner(): LifecycleOwner =
    checkNotNull(findViewTreeLifecycleOwner()) { "The view has no lifecycle owner in its tree" }
