package unnamed

import io.flutter.plugin.common.EventChannel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * An event-channel stream handler over [delegate]: one subscription per listen, on the main thread; each value goes to
 * the channel as [mapper] gives it, an error as the channel's error, completion as its end of stream.
 */
class MappedSource<T : Any>(
    private val delegate: Observable<T>,
    private val mapper: (T) -> Any?,
) : EventChannel.StreamHandler {
    private var subscription: Disposable? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        subscription?.dispose()
        subscription = delegate.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events.success(mapper(it)) }, { events.error("error", it.message, it.format()) }, { events.endOfStream() })
    }

    override fun onCancel(arguments: Any?) {
        subscription?.dispose()
        subscription = null
    }
}
