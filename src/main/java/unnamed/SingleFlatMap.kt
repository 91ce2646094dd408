/*
 * Chains two single-value sources. When the upstream succeeds, the mapper turns its item into a
 * second source, and that source's one result or error goes to the downstream. The downstream's
 * handle is the UpstreamObserver, so disposing it cancels both the upstream and the inner
 * subscription. The done and disposed flags each flip only once, so the downstream gets at most
 * one terminal signal. Handles that arrive after disposal are disposed at once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class SingleFlatMap<T : Any, R : Any>(
    private val upstream: SingleValueSource<T>,
    private val mapper: (T) -> SingleValueSource<R>
) : SingleValueSource<R>() {

    /**
     * Each subscription gets its own UpstreamObserver, so all state is per subscriber.
     */
    override fun subscribe(downstream: SingleValueObserver<in R>) {
        upstream.subscribe(UpstreamObserver(downstream, this))
    }


    /**
     * Tracks one mapped subscription. The disposed flag is set by dispose or by the first terminal
     * signal, and it blocks any later signal.
     */
    private inner class InnerObserver: SubscriptionHandle {
        private val disposed = AtomicBoolean()
        private val upstreamDisposable = AtomicReference<SubscriptionHandle?>(null)

        override fun isDisposed() = disposed.get()

        fun subscribeMapped(downstream: SingleValueObserver<in R>, item: T) {
            val innerDownstream = object : SingleValueObserver<R> {
                override fun onSubscribe(d: SubscriptionHandle) {
                    // Keeps only the first handle. If dispose already ran, the handle is taken
                    // back and disposed at once, which covers a dispose racing with subscription.
                    upstreamDisposable.compareAndSet(null, d)

                    if (isDisposed()) {
                        upstreamDisposable.getAndSet(null)?.dispose()
                    }
                }

                override fun onError(e: Throwable) {
                    if (disposed.compareAndSet(false, true)) {
                        downstream.onError(e)
                    }
                }

                override fun onSuccess(t: R) {
                    if (disposed.compareAndSet(false, true)) {
                        downstream.onSuccess(t)
                    }
                }

            }
            // Disposal is checked before mapping and again before subscribing, because a dispose
            // on another thread may overlap either step.
            if (isDisposed()) return
            // A mapper exception is caught and sent as onError through the inner observer, so it
            // passes the same once-only guard.
            val r = runCatching { mapper(item) }
            if (r.isSuccess) {
                val mappedUpstream = r.getOrThrow()
                if (isDisposed()) return
                mappedUpstream.subscribe(innerDownstream)
            }
            r.exceptionOrNull()?.let { e ->
                if (isDisposed()) return
                innerDownstream.onError(e)
            }

        }

        /**
         * Disposes the stored handle only while the flag is still clear. After a success or error
         * it does nothing.
         */
        override fun dispose() {
            if (disposed.compareAndSet(false, true)) {
                upstreamDisposable.getAndSet(null)?.dispose()
            }
        }
    }

    /**
     * Serves both as the upstream's observer and as the handle given to the downstream.
     */
    public class UpstreamObserver<T: Any, R: Any>(
        private val downstream: SingleValueObserver<in R>,
        private val parent: SingleFlatMap<T, R>
    ) : SingleValueObserver<T>, SubscriptionHandle {
        private val done = AtomicBoolean()
        private val upstreamDisposable = AtomicReference<SubscriptionHandle?>(null)
        /**
         * Holds the InnerObserver once the upstream has succeeded, so dispose can reach the mapped
         * source.
         */
        private val innerDisposable = AtomicReference<SubscriptionHandle?>(null)
        /**
         * Set by dispose even after done, so onSuccess can see a cancellation that arrives while
         * it is creating the inner observer.
         */
        private val cancelled = AtomicBoolean()
        override fun isDisposed() = done.get()

        override fun onSubscribe(d: SubscriptionHandle) {
            upstreamDisposable.compareAndSet(null, d)

            if (done.get()) {
                upstreamDisposable.getAndSet(null)?.dispose()
                innerDisposable.getAndSet(null)?.dispose()
            }

            // The downstream receives this observer as its handle, not the upstream's handle.
            downstream.onSubscribe(this)
        }

        /**
         * Marks cancelled first, then disposes the upstream only if nothing has finished. The
         * inner handle is disposed in every case, which cancels a mapped source started after the
         * upstream succeeded.
         */
        override fun dispose() {
            cancelled.set(true)
            if (done.compareAndSet(false, true)) {
                upstreamDisposable.getAndSet(null)?.dispose()
            }
            innerDisposable.getAndSet(null)?.dispose()
        }

        override fun onError(e: Throwable) {
            if (done.compareAndSet(false, true)) {
                downstream.onError(e)
            }
        }

        /**
         * Setting done here means a later dispose leaves the upstream alone and relies on
         * innerDisposable instead.
         */
        override fun onSuccess(item: T) {
            if (done.compareAndSet(false, true)) {
                val inner = parent.InnerObserver()
                innerDisposable.set(inner)
                // Re-checks cancellation after publishing inner, so a dispose that lands between
                // the two steps still reaches it.
                if (cancelled.get()) {
                    innerDisposable.getAndSet(null)?.dispose()
                }
                inner.subscribeMapped(downstream, item)
            }
        }
    }
}
