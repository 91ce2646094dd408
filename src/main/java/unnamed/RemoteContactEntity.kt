/*
 * Data record for a contact row, with nullable rowId and contactName.
 */
package unnamed

data class RemoteContactEntity(
    val rowId: Long?,
    val userId: String,
    val phoneId: String,
    val deleted: Boolean,
    val contactName: String?,
)
