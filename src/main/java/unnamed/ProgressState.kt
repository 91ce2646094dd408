package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

internal interface ProgressState {

    val progress: CollectableFlow<Int>
    val active: CollectableFlow<Boolean>

    fun reset()

    companion object {
        val defaultProgress = StringResources.P4

        fun createState(): ProgressState = IdleProgressState()

        // Never shows progress: active stays false, progress stays at defaultProgress, and reset
        // does nothing.
        private class IdleProgressState : ProgressState {
            private val loadingFlow = MutableStateFlow(false)
            private val progressFlow = MutableStateFlow(defaultProgress)
            override fun reset() = Unit
            override val progress: CollectableFlow<Int> get() = progressFlow
            override val active: CollectableFlow<Boolean> get() = loadingFlow
        }

    }

}
