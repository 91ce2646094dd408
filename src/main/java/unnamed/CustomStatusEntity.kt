package unnamed

/** A stored custom status preset: row id, text, emoji, availability value and notification mode (nonzero = muted). */
data class CustomStatusEntity(
    val id: Long,
    val text: String,
    val emoji: String,
    val availability: Int,
    val notificationMode: Int,
)
