package unnamed

import com.yango.driver.beta.R

/**
 * View tag id under which a view tree keeps its back-press dispatcher owner.
 */
object ViewTreeTagIds {
    val onBackPressedDispatcherOwner: Int = R.id.view_tree_on_back_pressed_dispatcher_owner
}
