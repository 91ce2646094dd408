package unnamed

/** A contact row: a user and the contact it is bound to (phone contact id, lookup key, shown name). */
data class ContactEntity(
    val userId: String,
    val contactId: Long? = null,
    val lookupId: String? = null,
    val shownName: String? = null,
) {
    /** A contact as stored. */
    data class StoredContact(val userId: String, val contactId: Long?, val lookupId: String?, val shownName: String?)

    /** A contact to add or update. */
    data class NewContact(val userId: String, val contactId: Long?, val lookupId: String?, val shownName: String?)

    /** A phone book contact, by its phone id. */
    data class PhoneContact(val phoneId: String, val contactId: Long?, val lookupId: String?, val shownName: String?)
}
