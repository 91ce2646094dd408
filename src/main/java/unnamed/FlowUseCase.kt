package unnamed

import kotlinx.coroutines.flow.Flow

/** A use case whose result is a flow of values for its parameters. */
interface FlowUseCase<TParams, TResult> {
    fun execute(params: TParams): Flow<TResult>

    operator fun invoke(params: TParams): Flow<TResult> = execute(params)
}
