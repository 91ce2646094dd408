/*
 * A BaseHolder specialized to ViewLifecycleHandler, adding nothing.
 */
package unnamed

class TypedHolder : BaseHolder<ViewLifecycleHandler>()
