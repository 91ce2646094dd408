/*
 * Holds Android string resource ids, one field per text, taken from the app's generated R class
 * when the object is first used.
 */
package unnamed

import com.yango.driver.beta.R

/** The user list's, the attachments chooser's and the status texts' strings, by the names their code uses. */
object Strings {
    /**
     * JvmField makes each id a plain static field, so Java callers read Strings.contactsPermission
     * with no getter; the values are ids, and the text comes from resolving them through
     * Resources.
     */
    @JvmField val contactsPermission: Int = R.string.messaging_contactsPermission
    @JvmField val deletedGuestStatus: Int = R.string.messaging_deletedGuestStatus
    @JvmField val firstSectionTitle: Int = R.string.messaging_firstSectionTitle
    @JvmField val image_description: Int = R.string.messaging_image_description
    @JvmField val inviteSectionTitle: Int = R.string.messaging_inviteSectionTitle
    @JvmField val inviteTitle: Int = R.string.messaging_inviteTitle
    @JvmField val searchHint: Int = R.string.messaging_searchHint
    @JvmField val searchHintCorporate: Int = R.string.messaging_searchHintCorporate
    @JvmField val secondSectionTitle: Int = R.string.messaging_secondSectionTitle
    @JvmField val selectionCheckedDescription: Int = R.string.messaging_selectionCheckedDescription
    @JvmField val selectionUncheckedDescription: Int = R.string.messaging_selectionUncheckedDescription
    /**
     * Each field is set once by the object's static initialiser, so the ids stay fixed for the
     * life of the process.
     */
    @JvmField val title_count: Int = R.string.messaging_title_count
    @JvmField val title_crop: Int = R.string.messaging_title_crop
    @JvmField val title_default: Int = R.string.messaging_title_default
    @JvmField val video_description: Int = R.string.messaging_video_description
    @JvmField val warningsLink: Int = R.string.messaging_warningsLink
    @JvmField val warningsTitle: Int = R.string.messaging_warningsTitle
}
