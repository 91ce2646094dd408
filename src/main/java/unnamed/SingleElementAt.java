/*
 * Subscribes an internal observer to the source that counts items, reports only the one at the
 * requested position and then disposes upstream. The observer's done flag keeps the downstream
 * Single from receiving more than one terminal signal. fuseToObservable offers the same operation
 * as an Observable.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableElementAt;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.NoSuchElementException;

// Single that emits the element of an observable source at the given index, falling back
// to the default value, or to NoSuchElementException when there is no default.
public final class SingleElementAt<T> extends Single<T> implements FuseToObservable<T> {

    /**
     * Zero-based position. A negative index never matches, so the result falls back to the
     * default.
     */
    final long index;

    final ObservableSource<T> source;

    final T defaultValue;

    public SingleElementAt(ObservableSource<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public Observable<T> fuseToObservable() {
        // Builds the equivalent ObservableElementAt and passes it through the assembly hook.
        return RxJavaPlugins.onAssembly(new ObservableElementAt<>(this.source, this.index, this.defaultValue, true));
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> wm) {
        // Every subscriber gets its own observer, so counts are never shared between
        // subscriptions.
        this.source.subscribe(new SingleElementAtObserver<>(wm, this.index, this.defaultValue));
    }

    static final class SingleElementAtObserver<T> implements Observer<T>, Disposable {

        final T defaultItem;

        final SingleObserver<? super T> downstream;

        long count;
        boolean done;

        Disposable upstream;

        final long targetIndex;

        SingleElementAtObserver(SingleObserver<? super T> downstream, long targetIndex, T defaultItem) {
            this.downstream = downstream;
            this.targetIndex = targetIndex;
            this.defaultItem = defaultItem;
        }

        @Override
        public void onComplete() {
            // Completion before the target index is reached means there were too few items. The
            // default is sent, or a NoSuchElementException when there is none.
            if (this.done) {
                return;
            }
            this.done = true;
            T t = this.defaultItem;
            if(t != null) {
                this.downstream.onSuccess(t);
            } else {
                this.downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public boolean isDisposed() {
            // Both isDisposed and dispose need onSubscribe to have set upstream first.
            return this.upstream.isDisposed();
        }

        @Override
        public void onNext(T value) {
            if (this.done) {
                return;
            }
            long idx = this.count;
            // Example with index 2 and items a, b, c: a and b raise the count to 2, so c is
            // emitted. Disposing upstream then stops any further items.
            if(idx == this.targetIndex) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onSuccess(value);
                return;
            }
            this.count = idx + 1L;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription, so downstream is told about this observer
            // only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public void onError(Throwable t) {
            // Errors arriving after the result was sent go to the global RxJavaPlugins handler
            // instead of a second terminal signal.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }
    }
}
