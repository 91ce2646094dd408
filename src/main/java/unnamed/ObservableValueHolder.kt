package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.yandex.taxi.common.optional.Optional

/**
 * Holds one value that may change, and streams each change (empty when cleared).
 */
class ObservableValueHolder<T : Any> {
    private val subject = BehaviorSubject.createDefault(Optional.empty<T>())

    fun set(value: T?) = subject.onNext(Optional.ofNullable(value))

    fun get(): T? = subject.value?.orNull()

    fun updates(): Observable<Optional<T>> = subject
}
