/*
 * Turns each plugin state from the store into a map through PluginStateSerializer. The map step
 * comes after observeOn, so serialization also runs on the UI scheduler.
 */
package unnamed

import com.example.yx_obd.plugin.state.PluginState
import com.example.yx_obd.plugin.state.PluginStateStore
import io.reactivex.Observable

class PluginStateMapper(
    private val stateHolder: PluginStateStore,
    private val schedulers: SchedulerProvider,
) {

    fun observeStateMap(): Observable<Map<String, Any?>> =
        this.stateHolder
            .observeState()
            .observeOn(schedulers.ui)
            .map { state: PluginState -> PluginStateSerializer.mapState(state) }
}
