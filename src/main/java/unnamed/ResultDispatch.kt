/*
 * Delivers a finished drawable result to its target. Success results go to onSuccess and error
 * results to onError, each with the result's drawable.
 */
package unnamed

class ResultDispatch(
    private val target: DrawableProvider,
    private val result: DrawableStyle,
) : DrawableResultAction {

    override fun perform() {
        when (val result = result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    /**
     * Every Factory instance is equal to every other and shares one class-based hash, since it
     * holds no state.
     */
    class Factory : DrawableResultAction.ActionFactory {

        override fun create(
            target: DrawableProvider,
            result: DrawableStyle
        ): DrawableResultAction = ResultDispatch(target, result)

        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
