package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Results come back as a flow rather than a single value.
 */
interface FlowLoader<TParams, TResult> {

    /**
     * Load data
     *
     * @param params Params
     * @return Data flow
     */
    fun load(params: TParams): Flow<TResult>
}
