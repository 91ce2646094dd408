package unnamed

import com.yango.driver.beta.R

/** Layouts of the messenger's views, by the names their code uses. */
object LayoutIds {
    @JvmField val dndWarning: Int = R.layout.msg_dnd_warning
    @JvmField val msg_call_info: Int = R.layout.msg_call_info
    @JvmField val msg_call_remote_user: Int = R.layout.msg_call_remote_user

    /** The chat list's rows (ChatListAdapter's view types): the full row, as global search shows a chat, and the compact one. */
    @JvmField val chatItem: Int = R.layout.msg_b_chat_item_complex
    @JvmField val chatItemCompact: Int = R.layout.msg_l_chat_list_item

    /** The media browser's photo row. */
    @JvmField val photosBrowserItem: Int = R.layout.msg_l_photos_browser_item
}
