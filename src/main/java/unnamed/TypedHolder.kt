package unnamed

/**
 * BaseHolder fixed to ViewLifecycleHandler; it adds nothing of its own.
 */
internal class TypedHolder : BaseHolder<ViewLifecycleHandler>()
