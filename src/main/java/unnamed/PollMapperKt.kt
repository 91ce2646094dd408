/*
 * Maps PollMessageData to PollResults. A missing title becomes an empty string, and missing vote
 * or answer arrays become empty arrays.
 */
package unnamed

import com.yandex.messaging.internal.entities.PollMessageData

val defaultPollDuration = Duration(minutes = 1)

internal fun toPollViewState(data: PollMessageData): PollResults {
    return data.toPollState()
}

private fun PollMessageData.toPollState() = PollResults(
    pollTitle = title ?: "",
    answerVotes = answerVotes ?: emptyArray(),
    answers = answers ?: emptyArray(),
    results = results,
)
