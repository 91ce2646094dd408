package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.observable.ObservableElementAt;

import java.util.NoSuchElementException;

// Single that emits the element of an observable source at the given index, falling back
// to the default value, or to NoSuchElementException when there is no default.
public final class SingleElementAt<T> extends ww4<T> implements WF1<T> {

    final long index;

    final hh3<T> source;

    final T defaultValue;

    public SingleElementAt(hh3<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public ug3<T> a() {
        return He4.n(new ObservableElementAt<>(this.source, this.index, this.defaultValue, true));
    }

    @Override
    public void w(dx4<? super T> wm) {
        this.source.e(new SingleElementAtObserver<>(wm, this.index, this.defaultValue));
    }

    static final class SingleElementAtObserver<T> implements qh3<T>, oO0 {

        final T defaultItem;

        final dx4<? super T> downstream;

        long count;
        boolean done;

        oO0 upstream;

        final long targetIndex;

        SingleElementAtObserver(dx4<? super T> downstream, long targetIndex, T defaultItem) {
            this.downstream = downstream;
            this.targetIndex = targetIndex;
            this.defaultItem = defaultItem;
        }

        @Override
        public void a() {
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
        public boolean b() {
            return this.upstream.b();
        }

        @Override
        public void c(T value) {
            if (this.done) {
                return;
            }
            long idx = this.count;
            if(idx == this.targetIndex) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onSuccess(value);
                return;
            }
            this.count = idx + 1L;
        }

        @Override
        public void d(oO0 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.d(this);
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public void onError(Throwable t) {
            if (this.done) {
                He4.q(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }
    }
}
