package unnamed

/** A chat's name as read, with the point it was read at ([AvailablePoint.upToDate]: later changes only). */
data class ChatName(val name: String, val availablePoint: AvailablePoint = AvailablePoint.upToDate())
