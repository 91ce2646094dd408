// Stand-in for the slab UI library's BindableSlab (the maker's library, not held): a Slab whose UI
// (its ViewBinding) binds one data value at a time. Binding runs performBind on the main
// thread; a new bind cancels the one before it. onBind/onUnbind run as the slab's view is attached
// to and detached from a window.
package com.evraro.slab

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ViewBinding

abstract class BindableSlab<V : View, U : ViewBinding<V>, D> : Slab<V>() {

    abstract val ui: U

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var binding: Job? = null
    private var watching = false

    override val view: V get() = ui.root.also { watchAttachment(it) }

    abstract suspend fun performBind(data: D)

    /** The layout params the slab's view takes in a list (null: the list's own). */
    open fun V.createLayoutParams(): ViewGroup.LayoutParams? = null

    /** The slab's view was attached to a window. */
    open fun onBind() {}

    /** The slab's view was detached from its window. */
    open fun onUnbind() {}

    fun bind(data: D) {
        watchAttachment(ui.root)
        binding?.cancel()
        binding = scope.launch { performBind(data) }
    }

    override fun release() {
        scope.cancel()
        super.release()
    }

    private fun watchAttachment(root: V) {
        if (watching) return
        watching = true
        if (root.isAttachedToWindow) onBind()
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = onBind()
            override fun onViewDetachedFromWindow(v: View) = onUnbind()
        })
    }
}
