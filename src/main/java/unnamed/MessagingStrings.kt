/*
 * Maps each short name to the Android string resource id that has the same name after the
 * messaging_ prefix, so callers can name a string without going through R. @JvmField turns each
 * entry into a static field, so Java code reads it with no getter.
 */
package unnamed

import com.yango.driver.beta.R

/** The timeline's, the statuses' and the blocked users' strings, by the names their code uses. */
object MessagingStrings {
    /**
     * Each value is an id, not text. It still has to go through a Context's getString to become
     * words.
     */
    @JvmField val blockedUsersHeading: Int = R.string.messaging_blockedUsersHeading
    @JvmField val cancelDeleteButton: Int = R.string.messaging_cancelDeleteButton
    @JvmField val confirmButton: Int = R.string.messaging_confirmButton
    @JvmField val confirmationMessage: Int = R.string.messaging_confirmationMessage
    @JvmField val declineButton: Int = R.string.messaging_declineButton
    @JvmField val deleteButton: Int = R.string.messaging_deleteButton
    /**
     * The delete confirmation dialog reads this resource straight from R rather than through this
     * field.
     */
    @JvmField val deleteDialogMessage: Int = R.string.messaging_deleteDialogMessage
    @JvmField val errorToastMessage: Int = R.string.messaging_errorToastMessage
    @JvmField val infoDialogMessage: Int = R.string.messaging_infoDialogMessage
    @JvmField val infoToastMessage: Int = R.string.messaging_infoToastMessage
    @JvmField val organizationMismatchMessage: Int = R.string.messaging_organizationMismatchMessage
    @JvmField val organizationUpdateFailedMessage: Int = R.string.messaging_organizationUpdateFailedMessage
    @JvmField val organizationUpdatedMessage: Int = R.string.messaging_organizationUpdatedMessage
    @JvmField val organizationUserErrorMessage: Int = R.string.messaging_organizationUserErrorMessage
    /**
     * Snake-case names follow the resource's own name.
     */
    @JvmField val save_action: Int = R.string.messaging_save_action
    @JvmField val status_change_failed: Int = R.string.messaging_status_change_failed
    @JvmField val status_clear_cancel: Int = R.string.messaging_status_clear_cancel
    @JvmField val status_clear_confirm: Int = R.string.messaging_status_clear_confirm
    @JvmField val status_clear_message: Int = R.string.messaging_status_clear_message
    @JvmField val status_clear_title: Int = R.string.messaging_status_clear_title
    @JvmField val status_create_action: Int = R.string.messaging_status_create_action
}
