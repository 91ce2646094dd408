/*
 * Holds Android style and theme resource ids, one field per style, taken from the app's generated
 * R class.
 */
package unnamed

import com.yango.driver.beta.R

/** The messenger's style and theme ids, by the names its code uses. */
object Styles {
    /**
     * JvmField makes each one a static field that Java code reads directly; the ints are resource
     * ids, to be handed to APIs that take a style or theme id, not values to compare against one
     * another.
     */
    @JvmField val bottomSheetDialogTheme: Int = R.style.Messaging_BottomSheetDialogTheme
    @JvmField val menuActionTitle: Int = R.style.Messaging_MenuActionTitle
    @JvmField val linkUrlText: Int = R.style.Messaging_LinkUrlText
    @JvmField val dialogTheme: Int = R.style.Messaging_DialogTheme
    @JvmField val statusAlertDialog: Int = R.style.Messaging_StatusAlertDialog
    @JvmField val participants_count_title: Int = R.style.Messaging_ParticipantsCountTitle
    @JvmField val selectionButtonTheme: Int = R.style.Messaging_SelectionButtonTheme
    @JvmField val starredAvatar: Int = R.style.Messaging_StarredAvatar
    @JvmField val starredContent: Int = R.style.Messaging_StarredContent
    @JvmField val starredListButton: Int = R.style.Messaging_StarredListButton
    @JvmField val starredTime: Int = R.style.Messaging_StarredTime
    @JvmField val starredTitle: Int = R.style.Messaging_StarredTitle
    @JvmField val toolbarPopupTheme: Int = R.style.Messaging_ToolbarPopupTheme
    @JvmField val toolbarTheme: Int = R.style.Messaging_ToolbarTheme
    @JvmField val toolbarTitle: Int = R.style.Messaging_ToolbarTitle
}
