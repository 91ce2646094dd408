package unnamed

import com.yango.driver.beta.R

/** The view tags' ids (ViewBindings keeps a view's releasable list under `releasable_list`). */
object ViewTagIds {
    @JvmField
    val releasable_list: Int = R.id.messaging_releasableList
}
