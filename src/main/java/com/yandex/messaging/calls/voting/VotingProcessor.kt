package com.yandex.messaging.calls.voting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.VotingBroadcaster
import unnamed.VotingParams

/**
 * Elects one process to own a call. [elect] broadcasts this processor's vote and listens for
 * [VOTING_WINDOW_MS]: it loses when a process already owning the call answers, or when another
 * voter of the same election has a smaller id (a voter with a bigger id is sent this vote again, in
 * case it started listening after the first); otherwise it owns the call from then on and answers
 * later voters, so they lose. Votes of other elections and its own echo are ignored.
 */
class VotingProcessor(
    private val params: VotingParams,
    private val msgSender: VotingBroadcaster,
    parentScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) {
    private val scope = CoroutineScope(parentScope.coroutineContext + Job(parentScope.coroutineContext.job))

    private var elected = false
    private var voting = false
    private var lost = false

    suspend fun elect(): Boolean = withContext(scope.coroutineContext + dispatchers.main) {
        if (elected) return@withContext true
        voting = true
        lost = false
        msgSender.broadcastVote(VotingMsg(params.hash, params.uuid, elected = false))
        delay(VOTING_WINDOW_MS)
        voting = false
        elected = !lost
        elected
    }

    fun receive(message: VotingMsg) {
        if (message.hash != params.hash || message.uuid == params.uuid) return
        when {
            elected -> {
                // Another process asks for a call this one owns: tell it.
                if (!message.elected) {
                    msgSender.broadcastVote(VotingMsg(params.hash, params.uuid, elected = true))
                }
            }
            voting -> when {
                message.elected || message.uuid < params.uuid -> lost = true
                // A voter that registered after this vote went out has not seen it: vote again.
                !lost -> msgSender.broadcastVote(VotingMsg(params.hash, params.uuid, elected = false))
            }
        }
    }

    fun close() {
        elected = false
        voting = false
        scope.cancel()
    }

    companion object {
        const val VOTING_WINDOW_MS = 300L
    }
}
