// Stand-in for RxKotlin 2 (io.reactivex.rxkotlin), which no served registry carries: the extension
// functions the code calls, written over RxJava 2 as the library defines them.
package io.reactivex.rxkotlin

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

private val onNextStub: (Any) -> Unit = {}
private val onErrorStub: (Throwable) -> Unit = { throw io.reactivex.exceptions.OnErrorNotImplementedException(it) }
private val onCompleteStub: () -> Unit = {}

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = onCompleteStub,
    onNext: (T) -> Unit = onNextStub,
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onSuccess: (T) -> Unit = onNextStub,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun Completable.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = onCompleteStub,
): Disposable = subscribe({ onComplete() }, { onError(it) })

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun <T : Any> Iterable<T>.toObservable(): Observable<T> = Observable.fromIterable(this)

fun <T : Any, U : Any> Observable<T>.withLatestFrom(other: Observable<U>): Observable<Pair<T, U>> =
    withLatestFrom(other, BiFunction<T, U, Pair<T, U>> { t, u -> Pair(t, u) })

object Observables {
    fun <T1 : Any, T2 : Any> combineLatest(source1: Observable<T1>, source2: Observable<T2>): Observable<Pair<T1, T2>> =
        Observable.combineLatest(source1, source2, BiFunction<T1, T2, Pair<T1, T2>> { t1, t2 -> Pair(t1, t2) })

    inline fun <T1 : Any, T2 : Any, R : Any> combineLatest(
        source1: Observable<T1>,
        source2: Observable<T2>,
        crossinline combineFunction: (T1, T2) -> R,
    ): Observable<R> = Observable.combineLatest(source1, source2, BiFunction<T1, T2, R> { t1, t2 -> combineFunction(t1, t2) })
}

fun <T : Any> io.reactivex.Flowable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = onCompleteStub,
    onNext: (T) -> Unit = onNextStub,
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
