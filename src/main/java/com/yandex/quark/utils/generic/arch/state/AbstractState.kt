/*
 * Base for state objects that publish themselves to observers and run actions through a shared
 * Actor. Each change emits this same object into a replayed shared flow. That happens at start,
 * whenever a connected sub-state emits, and after each withObserving block. send queues every
 * action on the Actor as an unstarted job, and with createSyncActor those jobs run one at a time.
 */
package com.yandex.quark.utils.generic.arch.state

import com.yandex.quark.utils.generic.arch.actions.Action
import com.yandex.quark.utils.generic.arch.actions.ActionExecutor
import com.yandex.quark.utils.generic.utils.launchNamed
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ObsoleteCoroutinesApi::class)
abstract class AbstractState<T : State<T>, A : Action>(
    private val coroutinesScope: CoroutineScope,
    private val actor: Actor
) : State<T>, ActionExecutor<A> {
    companion object {

        const val ACTION_EMOJI = "🔥"
        const val STATE_EMOJI = "👀"

        const val TAG = "State"

        // Runs the queued jobs one after another, waiting for each to finish
        fun createSyncActor(coroutinesScope: CoroutineScope) = Actor(coroutinesScope.actor<Job> {
            for (job in this) {
                // join also starts each LAZY job made by send, so an action begins only when this
                // loop reaches it.
                job.join()
            }
        })
    }

    /**
     * replay = 1 hands every new collector the latest state at once.
     */
    private val _flow: MutableSharedFlow<T> = MutableSharedFlow(replay = 1)
    private val _connectedObservations = CopyOnWriteArrayList<Job>()
    override val flow: Flow<T> = _flow


    init {
        coroutinesScope.launchNamed("${humanReadableName}:init") {
            // The cast is unchecked, so T must be the concrete subclass itself or collectors get
            // the wrong type.
            _flow.emit(this@AbstractState as T)
        }
    }

    fun cleanup() {
        _connectedObservations.forEach { it.cancel() }
    }

    /**
     * Используется when need pipe new state chunks from sub state
     * each time external state changed we resend event from that state into own flow
     */
    fun connectTo(subStates: List<State<*>>) {
        // Each sub-state gets one collecting job, and every emission it makes re-emits this object
        // rather than the sub-state.
        val launchedJobs = subStates.map { subState ->
            coroutinesScope.launchNamed("${humanReadableName}:connect:${subState.humanReadableName}") {
                subState.flow.collect {
                    _flow.emit(this@AbstractState as T)
                }
            }
        }
        _connectedObservations.addAll(launchedJobs)
    }

    override fun send(action: A) {
        coroutinesScope.launchNamed("${humanReadableName}:send_to_actor:${action.humanReadableName}") {
            // Sending from a launched coroutine keeps send from suspending, and the job enters the
            // channel still unstarted.
            actor.channel.send(
                coroutinesScope.launchNamed(
                    name = "${humanReadableName}:execute:${action.humanReadableName}",
                    start = CoroutineStart.LAZY,
                    block = {
                        execute(action)
                    }
                )
            )
        }
    }

    abstract suspend fun execute(action: A)

    /**
     * Changes made inside block are published only after it returns, as a single emission.
     */
    protected suspend fun withObserving(block: T.() -> Unit) {
        block.invoke(this@AbstractState as T)
        _flow.emit(this@AbstractState as T)
    }
}
