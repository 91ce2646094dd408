package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable

/** System broadcasts as a stream: a receiver for the actions is registered on subscribe and removed on dispose. */
object BroadcastRx {
    fun observe(context: Context, actions: Array<String>, exported: Boolean): Observable<Intent> =
        Observable.create { emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    emitter.onNext(intent)
                }
            }
            val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
            context.registerReceiver(receiver, filter, if (exported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
            emitter.setCancellable { context.unregisterReceiver(receiver) }
        }
}
