/*
 * Binds work to the user component on the logic looper and returns a handle that undoes the
 * binding. Each binding posts acquisition to the logic looper when it is constructed and registers
 * with UserComponentHolder. When the component arrives, the binding asks its delegate to create a
 * cancellable call or a closeable resource. A second cancel or close does nothing; the first posts
 * teardown of the registration and the created resource to the logic looper, and posts the
 * delegate's own cancel or close through MainThread. Both delegate interfaces are fun interfaces,
 * so only the creation method must be supplied.
 */
package com.yandex.messaging.internal.authorized

import android.os.Handler
import android.os.Looper
import unnamed.CancellableCall
import unnamed.LazyProvider
import unnamed.MainThread
import unnamed.Preconditions
import unnamed.Subscription

class UserComponentBinder(
    private val logicLooper: LazyProvider<Looper>,
    private val userComponentHolder: LazyProvider<UserComponentHolder>,
) {
    fun createCancellable(delegate: CancellableComponentFactory): CancellableCall {
        return CancellableBinding(delegate)
    }

    fun createCloseable(delegate: ComponentBindingListener): Subscription {
        return CloseableBinding(delegate)
    }

    fun interface CancellableComponentFactory {
        fun createCancellable(component: UserComponent): CancellableCall
        fun cancel() {}
    }

    private inner class CancellableBinding(
        private val delegate: CancellableComponentFactory
    ) : CancellableCall, UserComponentHolder.ComponentListener {
        /**
         * Bound to the logic looper so acquire, release and onComponentReady all run on one
         * thread, as their looper checks require.
         */
        private val handler = Handler(logicLooper.get())
        private var componentHandle: Subscription? = null
        private var cancellable: CancellableCall? = null
        private var cancelled = false

        init {
            handler.post { acquireComponent() }
        }

        override fun cancel() {
            if (cancelled) {
                return
            }
            // Later calls return early, so release and the delegate's cancel are posted at most
            // once.
            cancelled = true
            handler.post { releaseComponent() }
            MainThread.post { delegate.cancel() }
        }

        private fun releaseComponent() {
            Preconditions.checkSameLooper(logicLooper.get(), Looper.myLooper())
            componentHandle?.close()
            componentHandle = null
            cancellable?.cancel()
            cancellable = null
        }

        private fun acquireComponent() {
            Preconditions.checkSameLooper(logicLooper.get(), Looper.myLooper())
            Preconditions.checkNull(cancellable)
            Preconditions.checkNull(componentHandle)

            // addListener may call onComponentReady synchronously and then return null, or return
            // null when the profile is removed; in both cases componentHandle ends up null.
            componentHandle = userComponentHolder.get().addListener(this)
        }

        override fun onComponentReady(component: UserComponent) {
            Preconditions.checkSameLooper(logicLooper.get(), Looper.myLooper())
            Preconditions.checkNull(cancellable)
            // The registration has served its purpose, so it is dropped before the delegate runs.
            componentHandle?.close()
            componentHandle = null

            cancellable = delegate.createCancellable(component)
        }
    }

    private inner class CloseableBinding(
        private val delegate: ComponentBindingListener
    ) : Subscription, UserComponentHolder.ComponentListener {
        private val handler = Handler(logicLooper.get())
        private var componentHandle: Subscription? = null
        private var closeable: Subscription? = null
        private var closed = false

        init {
            handler.post { acquireComponent() }
        }

        override fun close() {
            if (closed) {
                return
            }
            closed = true
            // Drops a still-pending acquireComponent, so a binding closed before it ran never
            // registers with the holder.
            handler.removeCallbacksAndMessages(null)
            handler.post { releaseComponent() }
            MainThread.post { delegate.close() }
        }

        private fun acquireComponent() {
            Preconditions.checkSameLooper(logicLooper.get(), Looper.myLooper())
            componentHandle = userComponentHolder.get().addListener(this)
        }

        private fun releaseComponent() {
            Preconditions.checkSameLooper(logicLooper.get(), Looper.myLooper())
            // onDetach is only reported when a resource was actually created, and it runs before
            // that resource is closed.
            if (closeable != null) {
                delegate.onDetach()
                closeable?.close()
                closeable = null
            }
            componentHandle?.close()
            componentHandle = null
        }

        override fun onComponentReady(component: UserComponent) {
            Preconditions.checkSameLooper(logicLooper.get(), Looper.myLooper())
            Preconditions.checkNull(closeable)

            closeable = delegate.createResource(component)
        }
    }

    fun interface ComponentBindingListener {
        fun createResource(component: UserComponent): Subscription
        fun close() {}
        fun onDetach() {}
    }
}
