// Stand-in for androidx.activity's ActivityResultRegistry: keeps the registered callbacks by request
// code, starts requests through onLaunch and hands results back through their contracts, as the library does.
package androidx.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.util.concurrent.atomic.AtomicInteger

abstract class ActivityResultRegistry {
    private class Entry<O>(val contract: ActivityResultContract<*, O>, val callback: ActivityResultCallback<O>)

    private val nextCode = AtomicInteger(0x10000)
    private val codesByKey = mutableMapOf<String, Int>()
    private val entries = mutableMapOf<Int, Entry<*>>()

    abstract fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I)

    fun <I, O> register(
        key: String,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        val code = codesByKey.getOrPut(key) { nextCode.getAndIncrement() }
        entries[code] = Entry(contract, callback)
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                check(entries.containsKey(code)) { "Launcher for $key is unregistered" }
                onLaunch(code, contract, input)
            }

            override fun unregister() {
                entries.remove(code)
                codesByKey.remove(key)
            }
        }
    }

    /** Hands a finished request's result to its callback; false when no callback waits for it. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val entry = entries[requestCode] ?: return false
        deliver(entry, resultCode, data)
        return true
    }

    private fun <O> deliver(entry: Entry<O>, resultCode: Int, data: Intent?) {
        entry.callback.onActivityResult(entry.contract.parseResult(resultCode, data))
    }
}
