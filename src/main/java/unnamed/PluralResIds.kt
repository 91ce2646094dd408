/*
 * Gathers the messaging_-prefixed plural resources under shorter names; @JvmField makes each one a
 * plain static field of this object, read from Java as PluralResIds.name with no getter.
 */
package unnamed

import com.yango.driver.beta.R

/** The messenger's plural strings, by the names its code uses. */
object PluralResIds {
    /**
     * Each value is a resource id to pass to getQuantityString, such as PluralFormatter.format's
     * pluralRes, not a count or a text.
     */
    @JvmField val channelMembersCount: Int = R.plurals.messaging_channelMembersCount
    @JvmField val channelSubscribersCount: Int = R.plurals.messaging_channelSubscribersCount
    @JvmField val chatMembersCount: Int = R.plurals.messaging_chatMembersCount
    @JvmField val chatOrganizationsCount: Int = R.plurals.messaging_chatOrganizationsCount
    @JvmField val chatParticipantsCount: Int = R.plurals.messaging_chatParticipantsCount
    @JvmField val departments: Int = R.plurals.messaging_departments
    @JvmField val elapsedMinutes: Int = R.plurals.messaging_elapsedMinutes
    @JvmField val filesCount: Int = R.plurals.messaging_filesCount
    @JvmField val forwardedMessages: Int = R.plurals.messaging_forwardedMessages
    @JvmField val groups: Int = R.plurals.messaging_groups
    @JvmField val guests: Int = R.plurals.messaging_guests
    /**
     * These three keep the resource's snake_case name after the prefix instead of camelCase, so
     * search for them as written.
     */
    @JvmField val messenger_attach_multiple_selected: Int = R.plurals.messaging_messenger_attach_multiple_selected
    @JvmField val messenger_attach_single_selected: Int = R.plurals.messaging_messenger_attach_single_selected
    @JvmField val messenger_file_multiple_selected: Int = R.plurals.messaging_messenger_file_multiple_selected
    @JvmField val pollVoteCount: Int = R.plurals.messaging_pollVoteCount
    @JvmField val pollVotes: Int = R.plurals.messaging_pollVotes
    @JvmField val removedMessages: Int = R.plurals.messaging_removedMessages
}
