package unnamed

/** A chat's metadata as stored (MetadataSerializer): the encoded chat bar, call settings and complaint actions. */
data class ChatExtras(
    val chatInternalId: Long,
    val chatbarBlob: ByteArray?,
    val callsSettingsBlob: ByteArray?,
    val complainActionBlob: ByteArray?,
    val miniappUrl: String?,
    val viewImportantsList: Boolean,
)
