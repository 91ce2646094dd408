/*
 * Holds one button's id, title, icon, optional description, badge and compact flag.
 */
package unnamed

data class ButtonModel(
    val id: String,
    val title: String,
    val description: ButtonDescription? = null,
    val icon: IconResource,
    val type: Badge = Badge.Default,
    val compact: Boolean = true
)
