package unnamed

import io.flutter.plugin.common.EventChannel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Streams an Observable to a Dart listener: subscribed when Dart listens, each value mapped and
 * sent on the main thread (a null mapping is sent as null), errors sent as "StreamError", and the
 * subscription dropped when Dart cancels.
 */
internal class ChannelStreamHandler<T : Any>(
    private val source: Observable<T>,
    private val mapper: (T) -> Any?,
) : EventChannel.StreamHandler {

    private var subscription: Disposable? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        subscription?.dispose()
        subscription = source
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { events.success(mapper(it)) },
                { events.error("StreamError", it.message ?: it.toString(), null) },
            )
    }

    override fun onCancel(arguments: Any?) {
        subscription?.dispose()
        subscription = null
    }
}
