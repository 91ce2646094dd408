/*
 * Turns clicks on a view into values from itemProvider, delivered to a single subscriber and
 * optionally wrapped by throttle. The emitter itself serves as the click listener and as the
 * returned Cancellable.
 */
package unnamed

import android.view.View

internal class ViewClickEmitter<T : Any>(
    private val view: View,
    private val debounce: Boolean,
    private val itemProvider: () -> T?
): ValueObservable<T>, View.OnClickListener, Cancellable {

    private var listener: ((T) -> Unit)? = null

    /**
     * A null listener detaches the click listener and calls remove. A new subscription replaces
     * the previous listener.
     */
    override fun subscribe(listener: ((T) -> Unit)?): Cancellable {
        view.setOnClickListener(if (listener != null) this else null)
        if (listener == null) {
            remove()
        }

        var finalListener = listener
        if (debounce && finalListener != null) {
            finalListener = throttle(finalListener)
        }

        this.listener = finalListener
        return this
    }

    /**
     * A click is dropped when itemProvider returns null.
     */
    override fun onClick(v: View) {
        listener?.let { listener ->
            itemProvider()?.let { listener(it) }
        }
    }

    override fun remove() {
        view.isClickable = false
        listener = null
    }
}
