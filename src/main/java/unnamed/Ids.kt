/*
 * Maps short property names onto R.id values that all carry a messaging_ prefix, as @JvmField
 * statics that Java reads without getters; snake_case and camelCase names sit side by side and
 * must stay as spelled, since callers use them verbatim.
 */
package unnamed

import com.yango.driver.beta.R

/** The messenger's and the attachments chooser's view ids and view tags, by the names their code uses. */
object Ids {
    /**
     * The property drops the resource's messaging_ prefix, so searching layout files needs the
     * prefixed name instead.
     */
    @JvmField val attach_button: Int = R.id.messaging_attach_button
    /**
     * The callMenu prefix is shared by three entries in both property and resource names, keeping
     * them together.
     */
    @JvmField val callMenuAudioCall: Int = R.id.messaging_callMenuAudioCall
    @JvmField val callMenuBrickSlot: Int = R.id.messaging_callMenuBrickSlot
    @JvmField val callMenuVideoCall: Int = R.id.messaging_callMenuVideoCall
    @JvmField val controls: Int = R.id.messaging_controls
    @JvmField val footer: Int = R.id.messaging_footer
    @JvmField val footer_button: Int = R.id.messaging_footer_button
    @JvmField val footer_title: Int = R.id.messaging_footer_title
    @JvmField val groupAvatar: Int = R.id.messaging_groupAvatar
    @JvmField val groupIconMenu: Int = R.id.messaging_groupIconMenu
    @JvmField val groupIconSelection: Int = R.id.messaging_groupIconSelection
    @JvmField val groupLabel: Int = R.id.messaging_groupLabel
    @JvmField val groupTitle: Int = R.id.messaging_groupTitle
    @JvmField val header_text: Int = R.id.messaging_header_text
    @JvmField val iconMenu: Int = R.id.messaging_iconMenu
    @JvmField val iconSelection: Int = R.id.messaging_iconSelection
    @JvmField val inviteIcon: Int = R.id.messaging_inviteIcon
    @JvmField val inviteTitle: Int = R.id.messaging_inviteTitle
    @JvmField val menu: Int = R.id.messaging_menu
    @JvmField val menu_item: Int = R.id.messaging_menu_item
    @JvmField val menu_item_title: Int = R.id.messaging_menu_item_title
    @JvmField val secondary_button: Int = R.id.messaging_secondary_button
    /**
     * If used as a View.setTag key, this must remain an app resource id, because setTag(int,
     * Object) throws IllegalArgumentException for keys that are not.
     */
    @JvmField val sectionTitleTag: Int = R.id.messaging_sectionTitleTag
    @JvmField val tiles: Int = R.id.messaging_tiles
    @JvmField val title_button: Int = R.id.messaging_title_button
    @JvmField val userAvatar: Int = R.id.messaging_userAvatar
    @JvmField val userBadge: Int = R.id.messaging_userBadge
    /**
     * Renaming a messaging_userList resource also needs the reference here changed, or the build
     * fails on the missing R field.
     */
    @JvmField val userListRecycler: Int = R.id.messaging_userListRecycler
    @JvmField val userListSearchInput: Int = R.id.messaging_userListSearchInput
    @JvmField val userListSearchInputClean: Int = R.id.messaging_userListSearchInputClean
    @JvmField val userListSearchProgress: Int = R.id.messaging_userListSearchProgress
    @JvmField val userName: Int = R.id.messaging_userName
    @JvmField val userSecondBadge: Int = R.id.messaging_userSecondBadge
    @JvmField val userSubtitle: Int = R.id.messaging_userSubtitle
    @JvmField val warningsTitle: Int = R.id.messaging_warningsTitle
}
