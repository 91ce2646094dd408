package unnamed

import com.example.yx_obd.bluetooth.BluetoothProvider
import com.example.yx_obd.plugin.state.PluginState
import com.example.yx_obd.plugin.usecases.InitializeObdUseCase

/**
 * Each mapper passes its failure and the action to PluginState.Error.create, adding stats where a
 * mapper accepts them.
 */
internal object PluginErrorMapper {

    // Converts km/h to m/s.
    fun kmhToMs(value: Double): Double = value * 0.2777777777777778
    
    fun RequestResult.Failure.mapSessionError(action: PluginState.Error.Action, stats: RequestStats? = null): PluginState.Error {
        return PluginState.Error.fromCommandError(this, action, stats)
    }
    
    fun SequenceResult.Failed.mapResultError(action: PluginState.Error.Action): PluginState.Error {
        return PluginState.Error.fromCommandSequenceError(this, action)
    }
    
    /**
     * Unlike the session and throwable mappers, stats has no default here and must be passed, even
     * as null.
     */
    fun BluetoothProvider.ConnectionProblem.mapProblemError(action: PluginState.Error.Action, stats: RequestStats?): PluginState.Error {
        return PluginState.Error.fromConnectionProblem(this, action, stats)
    }
    
    fun InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed.mapUseCaseError(action: PluginState.Error.Action): PluginState.Error {
        return PluginState.Error.fromObdInitError(this, action)
    }
    
    /**
     * expected defaults to false unless the caller says the failure was anticipated.
     */
    fun Throwable.mapThrowable(action: PluginState.Error.Action, stats: RequestStats? = null, expected: Boolean = false): PluginState.Error {
        return PluginState.Error.fromException(this, action, stats, expected)
    }
}
