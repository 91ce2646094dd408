package com.yandex.messaging.domain.poll

import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo

/** One answer of a poll's results: its text and index, its votes, their share in percent, the voters. */
data class PollAnswer(
    val title: String,
    val id: Int,
    val votesCount: Int,
    val percent: Int,
    val users: List<ReducedUserInfo>,
)
