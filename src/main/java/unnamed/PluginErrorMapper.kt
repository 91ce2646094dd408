/*
 * Turns the failure types of the OBD Bluetooth plugin into PluginState.Error values, each tagged
 * with the action that failed and, where given, request stats. Each failure has an extension form
 * and a plain form that takes the failure first, and both hand off to the matching
 * PluginState.Error factory. The object also holds one unit conversion.
 */
package unnamed

import com.example.yx_obd.bluetooth.BluetoothProvider
import com.example.yx_obd.plugin.state.PluginState
import com.example.yx_obd.plugin.usecases.InitializeObdUseCase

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
     * Unlike the session mapper, stats has no default here, so callers must pass it, even when it
     * is null.
     */
    fun BluetoothProvider.ConnectionProblem.mapProblemError(action: PluginState.Error.Action, stats: RequestStats?): PluginState.Error {
        return PluginState.Error.fromConnectionProblem(this, action, stats)
    }
    
    fun InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed.mapUseCaseError(action: PluginState.Error.Action): PluginState.Error {
        return PluginState.Error.fromObdInitError(this, action)
    }
    
    /**
     * expected defaults to false, so a throwable counts as unexpected unless the caller says
     * otherwise.
     */
    fun Throwable.mapThrowable(action: PluginState.Error.Action, stats: RequestStats? = null, expected: Boolean = false): PluginState.Error {
        return PluginState.Error.fromException(this, action, stats, expected)
    }

    // The same mappers with the failure as the first argument, as the handlers call them.
    @JvmName("mapSessionErrorOf")
    fun mapSessionError(error: RequestResult.Failure, action: PluginState.Error.Action, stats: RequestStats? = null) = error.mapSessionError(action, stats)
    /**
     * A JvmName is needed because a member extension and a plain member that takes the receiver as
     * its first argument compile to the same JVM signature.
     */
    @JvmName("mapResultErrorOf")
    fun mapResultError(error: SequenceResult.Failed, action: PluginState.Error.Action) = error.mapResultError(action)
    @JvmName("mapProblemErrorOf")
    fun mapProblemError(problem: BluetoothProvider.ConnectionProblem, action: PluginState.Error.Action, stats: RequestStats?) = problem.mapProblemError(action, stats)
    @JvmName("mapUseCaseErrorOf")
    fun mapUseCaseError(error: InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed, action: PluginState.Error.Action) = error.mapUseCaseError(action)
    /** allowRetry: the failure is an expected one (a connection that may be tried again). */
    @JvmName("mapThrowableOf")
    fun mapThrowable(throwable: Throwable, action: PluginState.Error.Action, speedStats: RequestStats? = null, allowRetry: Boolean = false) = throwable.mapThrowable(action, speedStats, allowRetry)
}
