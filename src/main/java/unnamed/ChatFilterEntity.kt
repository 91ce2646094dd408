package unnamed

/**
 * A chat-list filter as ChatFilterMatcher applies it: chats in any of [namespaces] (empty: any) that
 * are of every kind in [types] (empty: any), shown under [displayName].
 */
data class ChatFilterEntity(
    val displayName: String,
    val namespaces: Set<Int> = emptySet(),
    val types: Set<ChatType> = emptySet(),
)
