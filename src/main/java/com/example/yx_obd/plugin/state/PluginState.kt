/*
 * Models the plugin's lifecycle as a closed set of states: idle, a selected device, adapter and
 * OBD initialization, errors, disconnection and stop. States that carry data hide their
 * constructors and offer factory functions. Each Action value therefore comes with its matching
 * fields filled and the rest null. Error turns exceptions, failed commands, failed sequences and
 * connection problems into one shape: a message, a command list and a formatted trace.
 */
package com.example.yx_obd.plugin.state

import com.example.yx_obd.bluetooth.BluetoothProvider
import com.example.yx_obd.plugin.usecases.InitializeObdUseCase
import unnamed.RequestResult
import unnamed.RequestStats
import unnamed.SequenceResult
import unnamed.ThrowableFormatter

sealed class PluginState {
    object Idle : PluginState()
    class DeviceSelected(
            val address: String
    ) : PluginState()
    /**
     * Which fields are set depends on action. InitializeElm carries result and zero attempts,
     * while OdbInitializationFail carries obdResult and the number of failed OBD attempts.
     */
    class ElmInitialized private constructor(
            val action: Action,
            val result: SequenceResult?,
            val obdResult: InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed?,
            val obdInitAttempts: Int
    ) : PluginState() {
        enum class Action {
            InitializeElm, OdbInitializationFail
        }

        /**
         * Returns a new instance instead of changing this one, and drops result to null. The count
         * grows by one per call, so fromResult followed by two withObdFailure calls gives
         * obdInitAttempts 2.
         */
        fun withObdFailure(result: InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed): ElmInitialized {
            return ElmInitialized(Action.OdbInitializationFail, null, result, obdInitAttempts + 1)
        }

        companion object {
            fun fromResult(result: SequenceResult): ElmInitialized = ElmInitialized(Action.InitializeElm, result, null, 0)
        }
    }
    /**
     * Shared failure record. commands and obdInitErrors stay null unless the factory has them.
     * speedStatistics is set only by the exception, command and connection factories.
     */
    class Error private constructor(
            val type: Type,
            val action: Action,
            val message: String?,
            val commands: List<RequestResult<*>>?,
            val obdInitErrors: List<Pair<String?, SequenceResult.Failed>>?,
            val trace: String?,
            val speedStatistics: RequestStats?
    ) : PluginState() {
        enum class Type {
            UnexpectedException, ExpectedException, Command, CommandSequence, ConnectionProblem
        }

        enum class Action {
            ConnectBluetooth, BluetoothConnectionHealthcheck, BluetoothConnectionHealthcheckOnSpeedForwarding, CloseBluetoothSocket, SpeedForwarding, ImuForwarding, InitializeElm, InitializeObd, RequestCommand
        }

        companion object {
            /**
             * expected only chooses between the two exception types. message may be null when the
             * throwable has none, but trace is always formatted.
             */
            fun fromException(throwable: Throwable, action: Action, stats: RequestStats?, expected: Boolean): Error {
                return Error(if (expected) Type.ExpectedException else Type.UnexpectedException, action, throwable.message, null, null, ThrowableFormatter.format(throwable), stats)
            }

            fun fromCommandSequenceError(error: SequenceResult.Failed, action: Action): Error {
                // The failing command's text becomes the message, and the full list of executed
                // commands is kept. trace stays null when the failure carries no throwable.
                return Error(Type.CommandSequence, action, error.failure.command, error.commands, null, error.failure.throwable?.let { ThrowableFormatter.format(it) }, null)
            }

            fun fromCommandError(error: RequestResult.Failure, action: Action, stats: RequestStats?): Error {
                return Error(Type.Command, action, error.command, listOf(error), null, error.throwable?.let { ThrowableFormatter.format(it) }, stats)
            }

            fun fromObdInitError(error: InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed, action: Action): Error {
                // Only the first failed protocol feeds the message, commands and trace, while
                // every failure is kept in obdInitErrors. For a first entry of protocol "A"
                // failing on command "X", the message reads "A failed with X". With an empty list,
                // failed is null and the message becomes "null failed with null".
                return error.failedProtocolResults.firstOrNull().let { failed ->
                    val failure = failed?.second
                    Error(Type.CommandSequence, action, "${failed?.first} failed with ${failure?.failure?.command}", failure?.commands, error.failedProtocolResults, failure?.failure?.throwable?.let { ThrowableFormatter.format(it) }, null)
                }
            }

            fun fromConnectionProblem(problem: BluetoothProvider.ConnectionProblem, action: Action, stats: RequestStats?): Error {
                // The problem's enum name becomes the message, and no commands or trace are
                // recorded.
                return Error(Type.ConnectionProblem, action, problem.name, null, null, null, stats)
            }
        }
    }
    object Disconnected : PluginState()
    /**
     * Either a successful OBD initialization, with result and attempt set, or a return here after
     * speed forwarding stops, with only speedStatistics set.
     */
    class ObdInitialized private constructor(
            val action: Action,
            val result: InitializeObdUseCase.InitializeObdResult.ProtocolSucceeded?,
            val speedStatistics: RequestStats?,
            val attempt: Int?
    ) : PluginState() {
        enum class Action {InitializeObd, StopSpeedForwarding}

        companion object {
            fun forResult(result: InitializeObdUseCase.InitializeObdResult.ProtocolSucceeded, attempt: Int): ObdInitialized = ObdInitialized(Action.InitializeObd, result, null, attempt)
            fun forStopSpeedForwarding(speedStatistics: RequestStats?): ObdInitialized = ObdInitialized(Action.StopSpeedForwarding, null, speedStatistics, null)
        }
    }
    object Stopped : PluginState()
}
