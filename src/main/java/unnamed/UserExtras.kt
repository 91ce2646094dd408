package unnamed

/** A user's metadata as stored (MetadataSerializer): the encoded chat bar, call settings and complaint actions. */
data class UserExtras(
    val userId: String,
    val chatbarBlob: ByteArray?,
    val callsSettingsBlob: ByteArray?,
    val complainActionBlob: ByteArray?,
    val viewImportantsList: Boolean,
)
