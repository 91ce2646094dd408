/*
 * Tries OBD protocols one at a time until one protocol's init command sequence succeeds. It
 * returns either the winning protocol with the earlier failures, or all failures. initializeObd
 * does this as an Rx Single over a Terminal. executeObdInitialization does it as a coroutine loop
 * over a TerminalOBD and also records thrown exceptions as failed entries. Both get each
 * protocol's commands from ProtocolCommandFactory and follow the same rule: a non-parser failure
 * ends the search when abortProtocolSelectionOnNonParserErrors is set.
 */
package com.example.yx_obd.plugin.usecases

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import ru.yandex.taxi.common.optional.Optional
import unnamed.ObdRequest
import unnamed.ObdInitRetryPolicy
import unnamed.TerminalOBD
import unnamed.RequestResult
import unnamed.SequenceResult
import unnamed.Terminal
import unnamed.toInitResult
import unnamed.toOptional

object InitializeObdUseCase {
    fun initializeObd(
        terminal: Terminal,
        params: InitializeObdParams,
        ioScheduler: Scheduler
    ): Single<InitializeObdResult> {
        // Protocols are wrapped in Optional because RxJava streams reject null items, and a null
        // protocol means no protocol switch. concatMapSingle with prefetch 1 runs one protocol at
        // a time. takeUntil emits the accepting result before completing, so the collected list
        // always ends with the deciding entry.
        return Observable.fromIterable(params.protocols.map { it.toOptional() })
            .observeOn(ioScheduler)
            .concatMapSingle({ runProtocol(terminal, params, it) }, 1)
            .takeUntil { it.isAcceptedResult(params) }
            .toList()
            .map { it.toObdResult() }
    }

    internal suspend fun executeObdInitialization(
        obd: TerminalOBD,
        params: ObdInitRetryPolicy
    ): InitializeObdResult {
        val protocols = params.protocols()
        val failedResults = mutableListOf<Pair<String?, SequenceResult.Failed>>()

        // The retry policy is converted once into the same params type the Rx path uses, so both
        // paths build identical command lists.
        val useCaseParams = params.toUseCaseParams()

        // A success returns at once with the failures collected so far. For example, with
        // protocols A, B and C, if A fails with a parser error and B succeeds, the result is
        // success B with failures [A], and C is never tried.
        for (protocol in protocols) {
            try {
                val protocolCommands = ProtocolCommandFactory.buildProtocolCommands(
                    protocol = protocol,
                    params = useCaseParams
                )
                val results = obd.executeCommands(protocolCommands.map { it.command().value() })
                val sequenceResult = results.toInitResult()
                when (sequenceResult) {
                    is SequenceResult.Succeeded -> return InitializeObdResult.ProtocolSucceeded(
                        successProtocolResults = protocol to sequenceResult,
                        failedProtocolResults = failedResults
                    )
                    is SequenceResult.Failed -> failedResults.add(protocol to sequenceResult)
                }
                // Like isAcceptedResult, this stops after a failed sequence when the flag is
                // set, unless the failure is a parser error.
                if (useCaseParams.abortProtocolSelectionOnNonParserErrors && (sequenceResult as? SequenceResult.Failed)?.failure !is RequestResult.Failure.ParserError) break
            } catch (e: Exception) {
                // The failure timestamp is given in microseconds
                failedResults.add(
                    protocol to SequenceResult.Failed(
                        emptyList(),
                        RequestResult.Failure.Unexpected("unknown", 1000 * System.currentTimeMillis(), e.message ?: "Unknown error", e.javaClass.simpleName)
                    )
                )
                // A thrown exception counts as a non-parser failure, so with aborting enabled the
                // loop stops after recording it.
                if (useCaseParams.abortProtocolSelectionOnNonParserErrors) break
            }
        }
        // Reached when every protocol failed or the loop broke early. The list is empty if the
        // policy yields no protocols.
        return InitializeObdResult.AllProtocolsFailed(failedResults)
    }

    /**
     * Restores the null protocol from the Optional so the factory skips the set-protocol command.
     * It pairs the protocol with its result for later reporting.
     */
    private fun runProtocol(terminal: Terminal, params: InitializeObdParams, protocolOpt: Optional<String>): Single<Pair<String?, SequenceResult>> {
        val protocol = protocolOpt.orNull()
        val protocolCommands = ProtocolCommandFactory.buildProtocolCommands(protocol, params)
        return terminal.executeCommands(protocolCommands).map { protocol to it }
    }

    // Protocol selection stops on success, or on a non-parser failure when aborting is enabled
    private fun Pair<String?, SequenceResult>.isAcceptedResult(params: InitializeObdParams): Boolean {
        return when (val r = second) {
            is SequenceResult.Succeeded -> true
            is SequenceResult.Failed -> r.failure !is RequestResult.Failure.ParserError && params.abortProtocolSelectionOnNonParserErrors
        }
    }

    /**
     * Scans in order and returns on the first success along with the failures before it. Because
     * takeUntil stops at a success, that success is the last entry.
     */
    private fun List<Pair<String?, SequenceResult>>.toObdResult(): InitializeObdResult {
        val failedResults = mutableListOf<Pair<String?, SequenceResult.Failed>>()
        forEach { protocol ->
            when (val r = protocol.second) {
                is SequenceResult.Failed -> failedResults.add(protocol.first to r)
                is SequenceResult.Succeeded -> return InitializeObdResult.ProtocolSucceeded(protocol.first to r, failedResults)
            }
        }
        return InitializeObdResult.AllProtocolsFailed(failedResults)
    }

    /**
     * A null entry in protocols means the shared commands run without a set-protocol command.
     * protocolCommandTimeout is in milliseconds and applies only to that set-protocol command.
     */
    class InitializeObdParams(
            val protocols: List<String?>,
            val protocolCommandTimeout: Long,
            val protocolCommands: List<ObdRequest<*>>,
            val abortProtocolSelectionOnNonParserErrors: Boolean
    )

    sealed interface InitializeObdResult {
        class ProtocolSucceeded(
            val successProtocolResults: Pair<String?, SequenceResult.Succeeded>,
            val failedProtocolResults: List<Pair<String?, SequenceResult.Failed>>
        ) : InitializeObdResult

        class AllProtocolsFailed(
            val failedProtocolResults: List<Pair<String?, SequenceResult.Failed>>
        ) : InitializeObdResult
    }

    /**
     * Routes the two result outcomes to separate callbacks. onError only sees stream errors, such
     * as a failing terminal call, because all-protocols-failed arrives as a success value.
     */
    fun Single<InitializeObdResult>.subscribeToResult(
        onSuccessResult: (result: InitializeObdResult.ProtocolSucceeded) -> Unit,
        onErrorResult: (result: InitializeObdResult.AllProtocolsFailed) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ): Disposable {
        return this
            .subscribeBy(
                onError = onError,
                onSuccess = { result ->
                    when (result) {
                        is InitializeObdResult.ProtocolSucceeded -> onSuccessResult(result)
                        is InitializeObdResult.AllProtocolsFailed -> onErrorResult(result)
                    }
                }
            )
    }
}
