package unnamed

/**
 * A ParamsSource whose apply also acts on a LayoutContext.
 */
interface ParamsApplier : ParamsSource {
    fun apply(layoutContext: LayoutContext)
}
