package unnamed

interface DrawableResultAction {
    /**
     * Perform the action.
     */
    fun perform()

    /**
     * Create new [DrawableResultAction]s for the input data.
     */
    fun interface ActionFactory {
        fun create(target: DrawableProvider, result: DrawableStyle): DrawableResultAction

        // Shared default instance; @JvmField exposes it to Java as a static field.
        companion object {
            /**
             * Default factory.
             */
            @JvmField
            val DEFAULT: ActionFactory = ResultDispatch.Factory()
        }
    }
}
