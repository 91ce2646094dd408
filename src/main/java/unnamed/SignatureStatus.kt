package unnamed

/**
 * The app signature check's result, as SignatureMapKt hands it on by key.
 */
data class SignatureStatus(
    val isValid: Boolean,
    val packName: String?,
    val code: Int,
    val sigMd5HexString: String?,
    val isEnabled: Boolean,
)
