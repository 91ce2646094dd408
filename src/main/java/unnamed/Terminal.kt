package unnamed

import io.reactivex.Observable
import io.reactivex.Single

/** The OBD operations on an adapter link: a command, the ELM initialization script, speed polling, a sequence. */
interface Terminal {
    fun <T> execute(command: ObdRequest<T>): Single<RequestResult<T>>

    fun upload(commands: List<ObdRequest<*>>): Single<SequenceResult>

    fun poll(
        command: ObdRequest<Double>,
        periodMillis: Long,
        throttle: ErrorThrottlePolicy?,
        stats: RequestStatsCollector
    ): Observable<RequestResult<Double>>

    fun executeCommands(commands: List<ObdRequest<*>>): Single<SequenceResult>
}

/** A link that can be closed. */
interface BaseConnection : Terminal {
    fun close()
}
