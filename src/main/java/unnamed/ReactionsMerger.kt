package unnamed

import com.yandex.messaging.internal.entities.FullReactionInfo

/**
 * Merges reactions so that every configured id appears first, in config order, taking count and
 * checked state from a matching message reaction or defaulting to 0 and false. Message reactions
 * not already in the list are appended after it.
 */
class ReactionsMerger {

    fun mergeReactions(
        configReactions: List<Int>,
        messageReactions: List<FullReactionInfo>,
    ): List<FullReactionInfo> {
        val mergedList = configReactions.map { reactionId ->
            val reaction = messageReactions.find { it.type == reactionId }
            FullReactionInfo(
                reactionId,
                reaction?.count ?: 0,
                reaction?.isChecked ?: false
            )
        }.toMutableList()

        for (i in messageReactions) {
            // Membership uses FullReactionInfo equality, so an entry equal to one built from the
            // config is not added twice.
            if (i !in mergedList) {
                mergedList.add(i)
            }
        }
        return mergedList
    }
}
