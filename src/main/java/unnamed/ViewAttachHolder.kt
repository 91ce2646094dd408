/*
 * Base for holders bound to one view at a time. attach rejects a second view until detach. detach
 * does nothing when unattached and calls onDetach before clearing the view and disposables.
 */
package unnamed

abstract class ViewAttachHolder<T : Any>() {
    private var attachedView: T? = null

    val requireView: T get() = requireNotNull(attachedView)

    private val disposables = DisposableBag()

    fun attach(view: T) {
        require(attachedView == null) { "already attached" }
        attachedView = view
        onAttach(view)
    }

    protected abstract fun onAttach(view: T)

    fun detach() {
        val view = attachedView ?: return
        onDetach(view)
        attachedView = null
        disposables.remove()
    }

    protected abstract fun onDetach(view: T)
}
