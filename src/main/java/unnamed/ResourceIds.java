package unnamed;

public final class ResourceIds {

    /**
     * Compile-time constants are inlined into callers, so changing them means recompiling users.
     */
    public static final int firstResourceId = 2131296277;
    public static final int secondResourceId = 2131296283;

    /** The theme attribute of the messenger toolbar's background. */
    /** The organization popup's layout: its title and its list (BaseListPopup). */
    public static final int organizationsPopup = com.yango.driver.beta.R.layout.msg_organizations_popup;

    public static final int toolbarBackground = com.yango.driver.beta.R.attr.messaging_toolbarBackground;

    /** A message row's views: the forwarded-from header (a stub and its view), the status icon, the spacer, the bubble's container. */
    public static final int messaging_date = com.yango.driver.beta.R.id.messaging_date;

    public static final int messaging_timestamp_icon = com.yango.driver.beta.R.id.messaging_timestamp_icon;

    public static final int messaging_spacer = com.yango.driver.beta.R.id.messaging_spacer;

    public static final int messaging_authorsContainer = com.yango.driver.beta.R.id.messaging_authorsContainer;

    public static final int searchMessageAvatar = com.yango.driver.beta.R.id.messaging_searchMessageAvatar;

    public static final int searchMessageName = com.yango.driver.beta.R.id.messaging_searchMessageName;

    public static final int searchMessageText = com.yango.driver.beta.R.id.messaging_searchMessageText;

    public static final int searchMessageTime = com.yango.driver.beta.R.id.messaging_searchMessageTime;

    public static final int searchMessageFirstBadge = com.yango.driver.beta.R.id.messaging_searchMessageFirstBadge;

    public static final int searchMessageSecondBadge = com.yango.driver.beta.R.id.messaging_searchMessageSecondBadge;

    /** The own poll row's content (msg_l_poll_message). */
    public static final int poll = com.yango.driver.beta.R.id.message_content;

    /** The chat list screen's layout (ChatListFragment). */
    public static final int ChatListView = com.yango.driver.beta.R.layout.msg_f_chat_list;

    /** The chat search row's views (msg_b_chat_item_complex, the user row's layout too). */
    public static final int chat_item_avatar = com.yango.driver.beta.R.id.avatar;

    public static final int chat_item_title = com.yango.driver.beta.R.id.title;

    public static final int chat_item_subtitle = com.yango.driver.beta.R.id.subtitle;

    public static final int chat_item_badge = com.yango.driver.beta.R.id.first_badge_view;

    /** The search rows' tags: whether a row is a result (not the header), the row's item. */
    public static final int search_is_global_tag = com.yango.driver.beta.R.id.messaging_search_is_global_tag;

    public static final int search_item_tag = com.yango.driver.beta.R.id.messaging_search_item_tag;
}
