package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.yandex.taxi.common.optional.Optional

/** A ConfigHolder that starts empty and replays the latest config to each new subscriber. */
class BehaviorConfigHolder<T : Any> : ConfigHolder<T> {
    private val subject = BehaviorSubject.createDefault(Optional.empty<T>())

    override fun setConfig(config: T) {
        subject.onNext(Optional.ofNullable(config))
    }

    override fun getConfig(): Optional<T> = subject.value ?: Optional.empty()

    override fun getConfigFlow(): Observable<Optional<T>> = subject.hide()
}
