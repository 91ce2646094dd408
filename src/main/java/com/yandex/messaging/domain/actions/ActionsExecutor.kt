/*
 * Runs undoable actions on the profile scope, letting each new action check the ones still running
 * before it starts. Each call launches a coroutine that walks pendingJobs. A canReplace match
 * fails the new call with a CancellationException. A canMergeWith match cancels and forgets the
 * pending job. Otherwise the action runs in a child job that stays registered until it ends. The
 * caller waits on a CompletableDeferred that carries the action's value or exception.
 */
package com.yandex.messaging.domain.actions

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.UndoableAction

/**
 * Runs actions so that new tasks cancel previous ones if needed.
 */
class ActionsExecutor(private val profileScope: CoroutineScope) {
    private val pendingJobs = mutableMapOf<Job, UndoableAction<*>>()

    suspend fun <R> execute(action: UndoableAction<R>): R {
        val result: CompletableDeferred<R> = CompletableDeferred()

        // A cancelled scope could not launch anything, so the caller gets a CancellationException
        // at once.
        if (!profileScope.isActive) {
            result.completeExceptionally(CancellationException())
            return result.await()
        }

        profileScope.launch {
            val it = pendingJobs.iterator()
            while (it.hasNext()) {
                val (job, pendingAction) = it.next()
                when {
                    // A pending action makes this one redundant, so it is dropped
                    action.canReplace(pendingAction) -> {
                        result.completeExceptionally(CancellationException())
                        return@launch
                    }
                    // This action supersedes the pending one
                    action.canMergeWith(pendingAction) -> {
                        job.cancel()
                        it.remove()
                    }
                }
            }
            var job: Job? = null
            try {
                // The child catches everything and moves it into the deferred, so a failing action
                // reaches only its caller.
                job = launch {
                    try {
                        val r = action.execute()
                        result.complete(r)
                    } catch (e: Throwable) {
                        result.completeExceptionally(e)
                    }
                }
                pendingJobs[job] = action
                job.join()
            } finally {
                // Runs on success, failure or cancellation, so finished jobs never linger in the
                // map.
                job?.let { pendingJobs.remove(it) }
            }
        }
        return result.await()
    }
}
