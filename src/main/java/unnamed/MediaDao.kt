package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.mediaDao): the messenger's entries for phone numbers. */
abstract class MediaDao {
    /** The messenger's entry for the phone id, or null. */
    abstract fun findContact(phoneId: String): PhoneEntry?

    /** A phone's entry: the messenger user it belongs to, their name, and whether it was deleted. */
    data class PhoneEntry(val userId: String?, val name: String?, val isDeleted: Boolean)
}
