package unnamed

/**
 * One phone contact queued for upload; [serverId] and [phoneId] are set once the server accepted it.
 */
data class ContactUploadEntity(
    val uploadId: String,
    val contactId: Long,
    val serverId: String?,
    val displayName: String?,
    val phone: String,
    val phoneId: String?,
    val lastContactedTime: Long,
    val pending: Boolean,
    val deleted: Boolean,
    val lookupId: String
) : LocalContact {
    override fun key(): String = uploadId

    override fun serverId(): String? = serverId

    override fun timestamp(): Long = lastContactedTime

    override fun name(): String? = displayName

    override fun phone(): String = phone

    override val isDeleted: Boolean get() = deleted
}
