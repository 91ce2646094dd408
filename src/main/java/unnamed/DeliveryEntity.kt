package unnamed

/** The timestamp of the last message delivered to a user. */
data class DeliveryEntity(val userId: String, val timestamp: Long)
