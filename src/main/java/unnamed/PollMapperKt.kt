package unnamed

import com.yandex.messaging.internal.entities.PollMessageData

val defaultPollDuration = Duration(min = 1)

internal fun toPollViewState(data: PollMessageData): PollResults {
    return data.toPollState()
}

/**
 * A null title or null arrays become empty. results is passed through unchanged.
 */
private fun PollMessageData.toPollState() = PollResults(
    title = title ?: "",
    answerVotes = answerVotes ?: emptyArray(),
    answers = answers ?: emptyArray(),
    results = results,
)
