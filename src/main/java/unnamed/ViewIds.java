/*
 * Collects Android view, layout and tag ids as int constants in one final class, so other code can
 * refer to ViewIds fields instead of the generated R class. Most resource names carry the
 * messaging_ prefix. Most values come from R.id, one comes from R.layout, and three are integer
 * literals. The class has only static fields and no methods.
 */
package unnamed;

public final class ViewIds {
    /**
     * These three ids are written as integer literals instead of being read from R, so a change in
     * the generated resource ids would not be reflected here.
     */
    public static final int suggestViewId = 2131296269;

    public static final int suggestListId = 2131296283;

    public static final int suggestEmptyId = 2131296284;

    /**
     * Ids for the permission content, footer and message views, each taken from the R.id entry
     * with the matching name.
     */
    public static final int permissionContent = com.yango.driver.beta.R.id.permission_content;

    public static final int permissionFooter = com.yango.driver.beta.R.id.permission_footer;

    public static final int permissionMessage = com.yango.driver.beta.R.id.permission_message;

    /**
     * toolbarSlot maps to an R.id without the messaging_ prefix, as the permission ids do; field
     * names here do not always equal resource names.
     */
    public static final int userListSlot = com.yango.driver.beta.R.id.messaging_userListSlot;

    public static final int toolbarSlot = com.yango.driver.beta.R.id.toolbarSlot;

    /**
     * The buttons bar and the create group, create channel and invite user buttons, plus a divider
     * tied to the invite button by name.
     */
    public static final int buttonsBar = com.yango.driver.beta.R.id.messaging_buttonsBar;

    public static final int createGroupButton = com.yango.driver.beta.R.id.messaging_createGroupButton;

    public static final int createChannelButton = com.yango.driver.beta.R.id.messaging_createChannelButton;

    public static final int inviteUserButton = com.yango.driver.beta.R.id.messaging_inviteUserButton;

    public static final int inviteUserDivider = com.yango.driver.beta.R.id.messaging_inviteUserDivider;

    /**
     * These fields keep the resource's snake_case, while most fields use camelCase;
     * userCarouselSlot maps to messaging_user_carousel_slot.
     */
    public static final int user_carousel = com.yango.driver.beta.R.id.messaging_user_carousel;

    public static final int user_carousel_hint = com.yango.driver.beta.R.id.messaging_user_carousel_hint;

    public static final int userCarouselSlot = com.yango.driver.beta.R.id.messaging_user_carousel_slot;

    /**
     * createChatButton and chooseStatusButton follow the same messaging_ naming; showDivider maps
     * to messaging_showDivider.
     */
    public static final int createChatButton = com.yango.driver.beta.R.id.messaging_createChatButton;

    public static final int chooseStatusButton = com.yango.driver.beta.R.id.messaging_chooseStatusButton;

    public static final int showDivider = com.yango.driver.beta.R.id.messaging_showDivider;

    /**
     * backBrickSlot, toolbar and toolbarTitle point at messaging_ ids; toolbarTitle maps to
     * messaging_toolbarTitleView, so the field drops the View suffix.
     */
    public static final int backBrickSlot = com.yango.driver.beta.R.id.messaging_backBrickSlot;

    public static final int toolbar = com.yango.driver.beta.R.id.messaging_toolbar;

    public static final int toolbarTitle = com.yango.driver.beta.R.id.messaging_toolbarTitleView;

    /**
     * The container, icon and text of the dnd warning, three ids that share the
     * messaging_dndWarning prefix.
     */
    public static final int dndWarningContainer = com.yango.driver.beta.R.id.messaging_dndWarningContainer;

    public static final int dndWarningIcon = com.yango.driver.beta.R.id.messaging_dndWarningIcon;

    public static final int dndWarningText = com.yango.driver.beta.R.id.messaging_dndWarningText;

    /**
     * Eleven numbered slots, firstSlot through eleventhSlot, map one to one onto
     * messaging_chatInfoFirstSlot through messaging_chatInfoEleventhSlot; adding a slot takes both
     * a resource id and a field here.
     */
    public static final int firstSlot = com.yango.driver.beta.R.id.messaging_chatInfoFirstSlot;

    public static final int secondSlot = com.yango.driver.beta.R.id.messaging_chatInfoSecondSlot;

    public static final int thirdSlot = com.yango.driver.beta.R.id.messaging_chatInfoThirdSlot;

    public static final int fourthSlot = com.yango.driver.beta.R.id.messaging_chatInfoFourthSlot;

    public static final int fifthSlot = com.yango.driver.beta.R.id.messaging_chatInfoFifthSlot;

    public static final int sixthSlot = com.yango.driver.beta.R.id.messaging_chatInfoSixthSlot;

    public static final int seventhSlot = com.yango.driver.beta.R.id.messaging_chatInfoSeventhSlot;

    public static final int eighthSlot = com.yango.driver.beta.R.id.messaging_chatInfoEighthSlot;

    public static final int ninthSlot = com.yango.driver.beta.R.id.messaging_chatInfoNinthSlot;

    public static final int tenthSlot = com.yango.driver.beta.R.id.messaging_chatInfoTenthSlot;

    public static final int eleventhSlot = com.yango.driver.beta.R.id.messaging_chatInfoEleventhSlot;

    /**
     * subtitle and divider drop the chatInfo part of their resource names, so trace their usage by
     * resource name, not by field name.
     */
    public static final int subtitle = com.yango.driver.beta.R.id.messaging_chatInfoSubtitle;

    public static final int divider = com.yango.driver.beta.R.id.messaging_chatInfoDivider;

    public static final int organizationsCountText = com.yango.driver.beta.R.id.messaging_organizationsCountText;

    /** The thread list screen's layout (ThreadListFragment). */
    public static final int threadListLayout = com.yango.driver.beta.R.layout.msg_f_thread_list;

    /** The chat list row's tag: true on the first regular chat after the pinned ones (ChatListAdapter). */
    public static final int firstRegularItemTag = com.yango.driver.beta.R.id.messaging_firstRegularItemTag;

    /**
     * The call row's avatar, name, duration and status views; the fields use snake_case, while the
     * resources use camelCase names such as messaging_callAvatarView.
     */
    public static final int avatar_view = com.yango.driver.beta.R.id.messaging_callAvatarView;

    public static final int name_view = com.yango.driver.beta.R.id.messaging_callNameView;

    public static final int duration_view = com.yango.driver.beta.R.id.messaging_callDurationView;

    public static final int status_view = com.yango.driver.beta.R.id.messaging_callStatusView;

    /** The poll voters' header (AvatarHeaderUi): its title and the stack of voters' avatars. */
    public static final int title = com.yango.driver.beta.R.id.messaging_avatarHeaderTitle;

    public static final int avatarStack = com.yango.driver.beta.R.id.messaging_avatarStack;

    /** The status chooser's tag on the row that closes the predefined statuses (PersonalStatusAdapter). */
    public static final int lastPredefinedStatusTag = com.yango.driver.beta.R.id.messaging_lastPredefinedStatusTag;

    /** The voice row's bubble: the base's bubble container (BaseMessageViewHolder's messaging_authorsContainer). */
    public static final int bubble_container = com.yango.driver.beta.R.id.messaging_authorsContainer;

    /** The pinned chats reorder row's avatar and title (msg_l_reorder_pin_item). */
    public static final int pin_avatar = com.yango.driver.beta.R.id.messaging_pin_avatar;

    public static final int pin_title = com.yango.driver.beta.R.id.messaging_pin_title;

    /** The mention suggestion row's avatar, name and badge (MentionSuggestViewHolder). */
    public static final int mention_avatar = com.yango.driver.beta.R.id.messaging_mention_avatar;

    public static final int mention_name = com.yango.driver.beta.R.id.messaging_mention_name;

    public static final int mention_badge = com.yango.driver.beta.R.id.messaging_mention_badge;

    /**
     * galleryImage and progress; progress maps to messaging_progress_indicator, a longer name than
     * the field's.
     */
    public static final int galleryImage = com.yango.driver.beta.R.id.messaging_galleryImage;

    public static final int progress = com.yango.driver.beta.R.id.messaging_progress_indicator;

    /** The media browser's photo row (msg_l_photos_browser_item): its picture and load state. */
    public static final int photoImage = com.yango.driver.beta.R.id.messaging_photo_image;

    public static final int photoProgress = com.yango.driver.beta.R.id.messaging_photo_progress;

    /** The tag a media browser row carries while it opens a day's section. */
    public static final int firstInSectionTag = com.yango.driver.beta.R.id.messaging_first_in_section;
    /**
     * Search ids for the recycler, results, status text and placeholder views, all taken from
     * messaging_search_ resources.
     */
    public static final int recyclerView = com.yango.driver.beta.R.id.messaging_search_recycler;
    public static final int searchResults = com.yango.driver.beta.R.id.messaging_search_results;
    public static final int statusText = com.yango.driver.beta.R.id.messaging_search_status_text;
    public static final int placeholder = com.yango.driver.beta.R.id.messaging_search_placeholder;
    /**
     * The shimmer overlay and its image.
     */
    public static final int shimmerOverlay = com.yango.driver.beta.R.id.messaging_shimmer_overlay;
    public static final int shimmerImage = com.yango.driver.beta.R.id.messaging_shimmer_image;
    /**
     * These five ids keep their snake_case resource names: the composed attach message's text,
     * file name, cancel button, image preview and the preview's play control.
     */
    public static final int composed_attach_message_text = com.yango.driver.beta.R.id.messaging_composed_attach_message_text;
    public static final int composed_attach_message_file_name = com.yango.driver.beta.R.id.messaging_composed_attach_message_file_name;
    public static final int composed_attach_message_cancel_button = com.yango.driver.beta.R.id.messaging_composed_attach_message_cancel_button;
    public static final int composed_attach_message_image_preview = com.yango.driver.beta.R.id.messaging_composed_attach_message_image_preview;
    public static final int composed_attach_message_image_preview_play = com.yango.driver.beta.R.id.messaging_composed_attach_message_image_preview_play;
    /**
     * The title and content ids of the starred section.
     */
    public static final int starredTitle = com.yango.driver.beta.R.id.messaging_starredTitle;
    public static final int starredContent = com.yango.driver.beta.R.id.messaging_starredContent;
    /**
     * Card ids for the title, subtitle, icon, price and description views, each mapped to a
     * messaging_card_ resource with the same suffix.
     */
    public static final int titleView = com.yango.driver.beta.R.id.messaging_card_titleView;
    public static final int subtitleView = com.yango.driver.beta.R.id.messaging_card_subtitleView;
    public static final int iconView = com.yango.driver.beta.R.id.messaging_card_iconView;
    public static final int priceView = com.yango.driver.beta.R.id.messaging_card_priceView;
    public static final int descriptionView = com.yango.driver.beta.R.id.messaging_card_descriptionView;

    /** The sending settings panel (SendingMessagesSettingsController): its send button, its two switches. */
    public static final int sendButton = com.yango.driver.beta.R.id.messaging_sendButton;
    public static final int starredSwitch = com.yango.driver.beta.R.id.messaging_starredSwitch;
    public static final int silentSwitch = com.yango.driver.beta.R.id.messaging_silentSwitch;
}
