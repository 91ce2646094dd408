package unnamed

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner

/**
 * Tags a view with a [OnBackPressedDispatcherOwner].
 *
 * @param onBackPressedDispatcherOwner The [OnBackPressedDispatcherOwner] instance to tag the view
 *   with.
 */
internal fun View.setBackPressedOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
  // Replaces any owner stored earlier on this view under the same tag id.
  setTag(ViewTreeTagIds.onBackPressedDispatcherOwner, onBackPressedDispatcherOwner)
}
