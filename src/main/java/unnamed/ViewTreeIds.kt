package unnamed

import com.yango.driver.beta.R

/**
 * View tag id under which a view keeps its parent while it is not attached to one.
 */
object ViewTreeIds {
    val parentTag: Int = R.id.view_tree_disjoint_parent
}
