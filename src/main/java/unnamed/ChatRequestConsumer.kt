package unnamed

/** A use case run once with its parameters: execute suspends until the result is ready. */
interface ChatRequestConsumer<TParams, TResult> {
    suspend fun execute(params: TParams): TResult

    suspend operator fun invoke(params: TParams): TResult = execute(params)
}
