/*
 * Maps the names the messenger's code uses to the app's dimension resource ids, each stored in R
 * under a messaging_ prefix. @JvmField exposes each as a plain static field, so Java code reads
 * Dimen.AVATAR directly instead of through a getter.
 */
package unnamed

import com.yango.driver.beta.R

/** The messenger's dimension resources, by the names its code uses. */
object Dimen {
    /**
     * Every value here is a resource id, not a size; turn it into pixels with
     * Resources.getDimensionPixelSize, as the display observables do.
     */
    @JvmField val AVATAR: Int = R.dimen.messaging_AVATAR
    @JvmField val FOLDER_CHAT_AVATAR: Int = R.dimen.messaging_FOLDER_CHAT_AVATAR
    @JvmField val PIN_AVATAR: Int = R.dimen.messaging_PIN_AVATAR
    @JvmField val USER_LIST_BOTTOM_MARGIN: Int = R.dimen.messaging_USER_LIST_BOTTOM_MARGIN
    @JvmField val actionPadding: Int = R.dimen.messaging_actionPadding
    @JvmField val actionSize: Int = R.dimen.messaging_actionSize
    /**
     * avatarSize and avatar_size are two separate resources, messaging_avatarSize and
     * messaging_avatar_size; picking the wrong one still compiles.
     */
    @JvmField val avatarSize: Int = R.dimen.messaging_avatarSize
    @JvmField val avatar_size: Int = R.dimen.messaging_avatar_size
    @JvmField val avatar_size_tiny_ultra: Int = R.dimen.messaging_avatar_size_tiny_ultra
    @JvmField val channel_avatar_size: Int = R.dimen.messaging_channel_avatar_size
    @JvmField val chatInfoAvatarSize: Int = R.dimen.messaging_chatInfoAvatarSize
    @JvmField val favIconSize: Int = R.dimen.messaging_favIconSize
    @JvmField val input_panel_height: Int = R.dimen.messaging_input_panel_height
    @JvmField val input_preview_image_size: Int = R.dimen.messaging_input_preview_image_size
    @JvmField val mention_avatar: Int = R.dimen.messaging_mention_avatar
    /**
     * This name already begins with messaging_, so its resource carries the prefix twice, as
     * messaging_messaging_content_padding_h.
     */
    @JvmField val messaging_content_padding_h: Int = R.dimen.messaging_messaging_content_padding_h
    @JvmField val messaging_content_padding_v: Int = R.dimen.messaging_messaging_content_padding_v
    @JvmField val msg_default_padding: Int = R.dimen.messaging_msg_default_padding
    @JvmField val msg_emoji_min_width: Int = R.dimen.messaging_msg_emoji_min_width
    @JvmField val pinnedPreviewSize: Int = R.dimen.messaging_pinnedPreviewSize
    @JvmField val star_margin: Int = R.dimen.messaging_star_margin
    @JvmField val star_padding: Int = R.dimen.messaging_star_padding
    @JvmField val star_width: Int = R.dimen.messaging_star_width
    @JvmField val starredAvatarSize: Int = R.dimen.messaging_starredAvatarSize
    @JvmField val starredContentEndMargin: Int = R.dimen.messaging_starredContentEndMargin
    @JvmField val user_carousel_avatar_size: Int = R.dimen.messaging_user_carousel_avatar_size
    @JvmField val voterAvatarSize: Int = R.dimen.messaging_voterAvatarSize
}
