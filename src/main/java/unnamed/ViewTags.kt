package unnamed

import com.yango.driver.beta.R

/**
 * Keys of the values kept in view tags.
 */
object ViewTags {
    val insetsStateKey: Int = R.id.insets_state
}
