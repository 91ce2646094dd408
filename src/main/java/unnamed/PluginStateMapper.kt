package unnamed

import com.example.yx_obd.plugin.state.PluginState
import com.example.yx_obd.plugin.state.PluginStateStore

class PluginStateMapper(
    private val stateHolder: PluginStateStore,
    private val schedulers: SchedulerProvider,
) {

    /**
     * Each PluginState is turned into a map by PluginStateSerializer.mapState, after n0 with the
     * UI scheduler.
     */
    fun observeStateMap(): ug3<Map<String, Any?>> =
        this.stateHolder
            .observeState()
            .n0(schedulers.ui)
            .f0 { state: PluginState -> PluginStateSerializer.mapState(state) }
}
