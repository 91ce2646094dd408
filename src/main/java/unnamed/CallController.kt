/*
 * Holds a Call and a Looper together with no-op call, stats and network listeners and a mutable
 * list of BluetoothState entries; the init block runs when the object is constructed.
 */
package unnamed

import android.os.Looper
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.calls.call.CallListener

class CallController(
    private val looper: Looper,
    private val call: Call
) {
    private val callListener = object : CallListener {}
    private val statsListener = object : CallStats.Listener {}
    private val networkListener = object : NetworkInfoProvider.NetworkListener {}
    private var participants = mutableListOf<BluetoothState>()

    init {
        call.removeListener(callListener)
        call.stats
        throw NullPointerException()
    }
}
