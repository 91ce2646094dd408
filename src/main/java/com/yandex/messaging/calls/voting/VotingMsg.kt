package com.yandex.messaging.calls.voting

/**
 * One process's vote for owning a call: [hash] names the election (the same user and call tag give
 * the same hash in every process), [uuid] the voting processor, [elected] that the sender already
 * owns the call.
 */
data class VotingMsg(val hash: String, val uuid: String, val elected: Boolean)
