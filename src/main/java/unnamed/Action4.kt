package unnamed

interface Action4 {
    /**
     * Perform the action.
     */
    fun perform()

    /**
     * Create new [Action4]s for the input data.
     */
    fun interface ActionFactory {
        fun create(target: DrawableProvider, result: DrawableStyle): Action4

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
