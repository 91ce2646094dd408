package messaging

import com.yandex.messaging.internal.entities.FullReactionInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ReactionsMerger

/** The reaction strip's order (ReactionsMerger): the config's ids first, then the message's others. */
class ReactionsMergeTest {
    @Test
    fun theConfigsIdsComeFirstAndTheMessagesOthersFollow() {
        val onMessage = listOf(FullReactionInfo(9, 2, false), FullReactionInfo(3, 4, true))
        assertEquals(
            listOf(FullReactionInfo(3, 4, true), FullReactionInfo(5, 0, false), FullReactionInfo(9, 2, false)),
            ReactionsMerger().mergeReactions(listOf(3, 5), onMessage),
        )
    }
}
