package unnamed

import com.yango.driver.beta.R

/** The user list's, the call menu's, the attachments sheet's and menu's and the chat list banner's layouts, by the names their code uses. */
object Layouts {
    @JvmField val callMenuDialog: Int = R.layout.msg_l_call_menu_dialog
    @JvmField val attach_layout: Int = R.layout.attach_layout
    @JvmField val menu_item: Int = R.layout.attach_menu_item
    @JvmField val emptyItem: Int = R.layout.msg_l_empty_item
    @JvmField val groupItem: Int = R.layout.msg_l_group_item
    @JvmField val inviteItem: Int = R.layout.msg_l_invite_item
    @JvmField val requestContactsItem: Int = R.layout.msg_l_request_contacts_item
    @JvmField val userItem: Int = R.layout.msg_l_user_item
    @JvmField val userListWithSearch: Int = R.layout.msg_l_user_list_with_search
    @JvmField val warningsTitleItem: Int = R.layout.msg_l_warnings_title_item
    @JvmField val writeToColleaguesBanner: Int = R.layout.msg_l_write_to_colleagues_banner
}
