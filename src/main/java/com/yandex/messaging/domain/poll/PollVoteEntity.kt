package com.yandex.messaging.domain.poll

/** A vote stored until the backend has it (PollDao): the fields of [PollMessageVote], positions encoded. */
class PollVoteEntity(
    val timestamp: Long,
    val chatId: String,
    val positions: String,
    val type: Int,
    val refTimestamp: Long?,
    val refChatId: String?,
)

/** The chosen positions as stored: comma-separated. */
fun encodePositions(positions: List<Int>): String = positions.joinToString(",")

fun decodePositions(encoded: String): List<Int> =
    if (encoded.isEmpty()) emptyList() else encoded.split(',').map(String::toInt)
