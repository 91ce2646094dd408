/*
 * Exposes progress and activity as flows, along with a reset hook. createState returns an idle
 * state whose active flow stays false, whose progress stays at defaultProgress, and whose reset
 * does nothing.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface ProgressState {

    val progress: Flow<Int>
    val active: Flow<Boolean>

    fun reset()

    companion object {
        val defaultProgress = StringResources.P4

        fun createState(): ProgressState = IdleProgressState()

        private class IdleProgressState : ProgressState {
            private val loadingFlow = MutableStateFlow(false)
            private val progressFlow = MutableStateFlow(defaultProgress)
            override fun reset() = Unit
            override val progress: Flow<Int> get() = progressFlow
            override val active: Flow<Boolean> get() = loadingFlow
        }

    }

}
