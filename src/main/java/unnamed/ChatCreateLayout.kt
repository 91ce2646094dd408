/*
 * Maps the names the messenger code uses to Android resource ids from the app's generated R class.
 * Each resource is named msg_l_ followed by the field's name in snake case, except
 * filesPlaceholderText. Every field is a @JvmField on an object, so Java callers read it as a
 * static field, with no INSTANCE or getter. Nothing here inflates a view: callers pass the id to
 * their own inflater or view code.
 */
package unnamed

import com.yango.driver.beta.R

/** The messenger's layout ids, by the names its code uses. */
object ChatCreateLayout {
    /**
     * Resource ids come from R at run time and can differ between builds, so these values must not
     * be stored or compared across builds. AppComponent keeps its capitalised name, but its
     * resource is msg_l_app_component. Renaming the resource breaks this line, and renaming the
     * field breaks its callers.
     */
    @JvmField val AppComponent: Int = R.layout.msg_l_app_component
    @JvmField val LAYOUT: Int = R.layout.msg_l_layout
    @JvmField val PERSONAL_STATUS_LAYOUT: Int = R.layout.msg_l_personal_status_layout
    @JvmField val actionItem: Int = R.layout.msg_l_action_item
    @JvmField val askDiskSpaceDialog: Int = R.layout.msg_l_ask_disk_space_dialog
    @JvmField val avatarHeader: Int = R.layout.msg_l_avatar_header
    @JvmField val channels_discovery_item: Int = R.layout.msg_l_channels_discovery_item
    @JvmField val chatCreate: Int = R.layout.msg_l_chat_create
    @JvmField val chatFolderItem: Int = R.layout.msg_l_chat_folder_item
    @JvmField val chatInfoFragment: Int = R.layout.msg_l_chat_info_fragment
    @JvmField val chatListItem: Int = R.layout.msg_l_chat_list_item
    @JvmField val chatPinnedMessage: Int = R.layout.msg_l_chat_pinned_message
    @JvmField val chatUrlPreview: Int = R.layout.msg_l_chat_url_preview
    @JvmField val chat_scroll_to_bottom_button: Int = R.layout.msg_l_chat_scroll_to_bottom_button
    @JvmField val contentStateScreen: Int = R.layout.msg_l_content_state_screen
    @JvmField val editStatus: Int = R.layout.msg_l_edit_status
    @JvmField val fileMessage: Int = R.layout.msg_l_file_message
    /**
     * This is the one field that holds a string resource id rather than a layout. It goes to
     * text-setting calls, not to an inflater, and its resource name does not follow the msg_l_
     * pattern.
     */
    @JvmField val filesPlaceholderText: Int = R.string.messaging_media_browser_files_empty
    @JvmField val image_viewer_page: Int = R.layout.msg_l_image_viewer_page
    @JvmField val itemLayout: Int = R.layout.msg_l_item_layout
    @JvmField val linkPreviewItem: Int = R.layout.msg_l_link_preview_item
    @JvmField val linksEmptyState: Int = R.layout.msg_l_links_empty_state
    @JvmField val listSheet: Int = R.layout.msg_l_list_sheet
    @JvmField val meetingEndedBubble: Int = R.layout.msg_l_meeting_ended_bubble
    @JvmField val mentions_button: Int = R.layout.msg_l_mentions_button
    @JvmField val messageUrlPreview: Int = R.layout.msg_l_message_url_preview
    @JvmField val metadata: Int = R.layout.msg_l_metadata
    /**
     * Field names that already carry a prefix still get msg_l_ in front. This field's resource is
     * msg_l_msg_b_user_carousel, and the next field's is msg_l_msg_b_chat_create.
     */
    @JvmField val msg_b_user_carousel: Int = R.layout.msg_l_msg_b_user_carousel
    @JvmField val msg_b_chat_create: Int = R.layout.msg_l_msg_b_chat_create
    @JvmField val msg_emoji_panel: Int = R.layout.msg_l_msg_emoji_panel
    @JvmField val organizationsCount: Int = R.layout.msg_l_organizations_count
    @JvmField val participants_count_item: Int = R.layout.msg_l_participants_count_item
    @JvmField val poll_message: Int = R.layout.msg_l_poll_message
    @JvmField val reorder_pin_item: Int = R.layout.msg_l_reorder_pin_item
    @JvmField val routerScreen: Int = R.layout.msg_l_router_screen
    @JvmField val searchPlaceholder: Int = R.layout.msg_l_search_placeholder
    @JvmField val searchScreen: Int = R.layout.msg_l_search_screen
    @JvmField val shine_layout: Int = R.layout.msg_l_shine_layout
    /**
     * chatInfoRow and chatInfoNotifications are plain layout ids like the rest. The order of the
     * fields has no effect on their values.
     */
    @JvmField val chatInfoRow: Int = R.layout.msg_l_chat_info_row
    @JvmField val chatInfoNotifications: Int = R.layout.msg_l_chat_info_notifications
    @JvmField val starred_list_button_item: Int = R.layout.msg_l_starred_list_button_item
    @JvmField val statusDurationSheet: Int = R.layout.msg_l_status_duration_sheet
    @JvmField val statusLayout: Int = R.layout.msg_l_status_layout
    @JvmField val status_duration_item: Int = R.layout.msg_l_status_duration_item
    @JvmField val threadListZeroScreen: Int = R.layout.msg_l_thread_list_zero_screen
    @JvmField val timeline_voice_message: Int = R.layout.msg_l_timeline_voice_message
    @JvmField val userCarouselBlock: Int = R.layout.msg_l_user_carousel_block
    @JvmField val userUrlPreview: Int = R.layout.msg_l_user_url_preview
    @JvmField val user_carousel_item: Int = R.layout.msg_l_user_carousel_item
    @JvmField val user_status: Int = R.layout.msg_l_user_status
    /**
     * Adding a layout here means adding its msg_l_ resource file, or R will have no such field and
     * this object will not compile.
     */
    @JvmField val usersGroupsList: Int = R.layout.msg_l_users_groups_list
}
