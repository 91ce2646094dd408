package unnamed

/** The id of the request that brought the recommended chats on screen (the discovery rows' reports carry it). */
class RecommendedChatsHolder {
    var requestId: String? = null
}
