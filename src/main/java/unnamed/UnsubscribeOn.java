/*
 * A Completable operator that passes completion and errors through unchanged but moves disposal of
 * the upstream onto the given scheduler. The observer itself is handed downstream as the
 * Disposable. dispose sets a flag at once, so later events are suppressed, then schedules run to
 * dispose the upstream on the scheduler.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class UnsubscribeOn extends Completable {
    final CompletableSource source;
    final Scheduler scheduler;

    public UnsubscribeOn(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new UnsubscribeOnObserver(observer, scheduler));
    }

    /**
     * One object serves as the upstream observer, the downstream Disposable and the scheduled
     * task, avoiding extra allocations.
     */
    static final class UnsubscribeOnObserver implements CompletableObserver, Disposable, Runnable {
        Disposable upstream;
        volatile boolean disposed;
        final CompletableObserver downstream;
        final Scheduler scheduler;

        UnsubscribeOnObserver(CompletableObserver downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onComplete() {
            if (disposed) {
                return;
            }
            downstream.onComplete();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription or a null one, so upstream is set once before
            // downstream sees this.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // The flag is set before scheduling, so events arriving before run executes are
            // already suppressed.
            disposed = true;
            scheduler.scheduleDirect(this);
        }

        @Override
        public void onError(Throwable e) {
            // After disposal the error goes to the global RxJavaPlugins handler instead of being
            // lost.
            if (disposed) {
                RxJavaPlugins.onError(e);
                return;
            }
            downstream.onError(e);
        }

        @Override
        public void run() {
            // Replacing the reference with the DISPOSED marker keeps later validate checks
            // consistent.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }
    }
}
