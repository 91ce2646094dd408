/*
 * Maps the messenger's theme attributes to fields under the names its code uses; each is read once
 * from R.attr when the object is first touched. Every value is an attribute id, not a color,
 * drawable or style. A caller resolves it against the current theme, for example with
 * Theme.resolveAttribute or obtainStyledAttributes, to get what the theme sets. @JvmField exposes
 * each one as a plain static field, so Java code reads AttrResources.accentColor without a getter.
 */
package unnamed

import com.yango.driver.beta.R

/** The messenger's theme attributes, by the names its code uses. */
object AttrResources {
    /**
     * This is the one upper-case name. The attribute keeps the same case after the messaging_
     * prefix, as every field here repeats its attribute's name.
     */
    @JvmField val FOREGROUND_COLOR: Int = R.attr.messaging_FOREGROUND_COLOR
    @JvmField val accentColor: Int = R.attr.messaging_accentColor
    @JvmField val authorTextColor: Int = R.attr.messaging_authorTextColor
    @JvmField val backgroundColor: Int = R.attr.messaging_backgroundColor
    @JvmField val counterBackground: Int = R.attr.messaging_counterBackground
    @JvmField val dateDividerBackground: Int = R.attr.messaging_dateDividerBackground
    @JvmField val dateHeaderAttr: Int = R.attr.messaging_dateHeaderAttr
    @JvmField val defaultIndicator: Int = R.attr.messaging_defaultIndicator
    @JvmField val disabledTextColor: Int = R.attr.messaging_disabledTextColor
    @JvmField val dividerColor: Int = R.attr.messaging_dividerColor
    @JvmField val dndIndicator: Int = R.attr.messaging_dndIndicator
    @JvmField val flagAttr: Int = R.attr.messaging_flagAttr
    @JvmField val iconColor: Int = R.attr.messaging_iconColor
    @JvmField val iconTint: Int = R.attr.messaging_iconTint
    @JvmField val imagePlaceholderColor: Int = R.attr.messaging_imagePlaceholderColor
    /**
     * The three bubble colors (incoming here, ownBubbleColor and neutralBubbleColor) are separate
     * attributes, so a theme can give each its own value.
     */
    @JvmField val incomingBubbleColor: Int = R.attr.messaging_incomingBubbleColor
    @JvmField val incomingNameColor: Int = R.attr.messaging_incomingNameColor
    @JvmField val lightTheme: Int = R.attr.messaging_lightTheme
    @JvmField val linkColor: Int = R.attr.messaging_linkColor
    @JvmField val menuIconColor: Int = R.attr.messaging_menuIconColor
    /**
     * Distinct from menuIconColor above despite the shared stem; resolving one where the other is
     * meant returns the wrong theme value.
     */
    @JvmField val menuIcon: Int = R.attr.messaging_menuIcon
    @JvmField val messageTextColor: Int = R.attr.messaging_messageTextColor
    @JvmField val messagingColorShortcutHighlight: Int = R.attr.messaging_messagingColorShortcutHighlight
    /**
     * Snake-case names such as this one and starred_list_button_text_color keep their attribute's
     * spelling; renaming the field would not rename the attribute.
     */
    @JvmField val msg_sc_background_accent: Int = R.attr.messaging_msg_sc_background_accent
    @JvmField val msg_sc_text_inverse: Int = R.attr.messaging_msg_sc_text_inverse
    @JvmField val navigationBarBackground: Int = R.attr.messaging_navigationBarBackground
    @JvmField val neutralBubbleColor: Int = R.attr.messaging_neutralBubbleColor
    /**
     * Sits out of alphabetical order between neutralBubbleColor and notificationsOffColor; the
     * order of the fields has no effect on their ids.
     */
    @JvmField val confirmButtonColor: Int = R.attr.messaging_confirmButtonColor
    @JvmField val notificationsOffColor: Int = R.attr.messaging_notificationsOffColor
    @JvmField val notificationsOnColor: Int = R.attr.messaging_notificationsOnColor
    @JvmField val otherMessageAvatarBorder: Int = R.attr.messaging_otherMessageAvatarBorder
    @JvmField val outgoingNameColor: Int = R.attr.messaging_outgoingNameColor
    @JvmField val overlayColor: Int = R.attr.messaging_overlayColor
    @JvmField val ownBubbleColor: Int = R.attr.messaging_ownBubbleColor
    @JvmField val ownMessageAvatarBorder: Int = R.attr.messaging_ownMessageAvatarBorder
    @JvmField val pollIconTint: Int = R.attr.messaging_pollIconTint
    @JvmField val previewStrokeColor: Int = R.attr.messaging_previewStrokeColor
    @JvmField val primaryColor: Int = R.attr.messaging_primaryColor
    @JvmField val primaryTextColor: Int = R.attr.messaging_primaryTextColor
    @JvmField val rippleColor: Int = R.attr.messaging_rippleColor
    @JvmField val rootBackground: Int = R.attr.messaging_rootBackground
    @JvmField val secondaryColor: Int = R.attr.messaging_secondaryColor
    @JvmField val secondaryTextColor: Int = R.attr.messaging_secondaryTextColor
    @JvmField val shimmerOverlay: Int = R.attr.messaging_shimmerOverlay
    @JvmField val spanColor: Int = R.attr.messaging_spanColor
    @JvmField val splashStyle: Int = R.attr.messaging_splashStyle
    @JvmField val starredStrokeColor: Int = R.attr.messaging_starredStrokeColor
    @JvmField val starred_list_button_text_color: Int = R.attr.messaging_starred_list_button_text_color
    @JvmField val tertiaryColor: Int = R.attr.messaging_tertiaryColor
    @JvmField val textColor: Int = R.attr.messaging_textColor
    @JvmField val toolbarActionColor: Int = R.attr.messaging_toolbarActionColor
    @JvmField val toolbarIconTint: Int = R.attr.messaging_toolbarIconTint
    @JvmField val toolbarTitleTint: Int = R.attr.messaging_toolbarTitleTint
}
