package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Completable whose upstream disposal runs on the given scheduler, not on the thread that calls
 * dispose.
 */
public final class UnsubscribeOn extends BaseCompletable {
    final CompletableProducer source;
    final Scheduler2 scheduler;

    public UnsubscribeOn(CompletableProducer source, Scheduler2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableListener observer) {
        source.subscribe(new UnsubscribeOnObserver(observer, scheduler));
    }

    static final class UnsubscribeOnObserver implements CompletableListener, Disposable2, Runnable {
        Disposable2 upstream;
        volatile boolean disposed;
        final CompletableListener downstream;
        final Scheduler2 scheduler;

        UnsubscribeOnObserver(CompletableListener downstream, Scheduler2 scheduler) {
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
        public void onSubscribe(Disposable2 disposable) {
            // validate rejects a second onSubscribe once upstream is already set.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // The flag is set before scheduling, so later signals are dropped at once, even before
            // the upstream is disposed.
            disposed = true;
            scheduler.scheduleDirect(this);
        }

        @Override
        public void onError(Throwable e) {
            // After dispose an error cannot go downstream, so it goes to the global error hook
            // instead.
            if (disposed) {
                ErrorHooks.onError(e);
                return;
            }
            downstream.onError(e);
        }

        @Override
        public void run() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }
    }
}
