package unnamed

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.widget.FrameLayout

class DeferredResultActivityHost(activity: Activity) : com.yandex.bricks.a() {
    interface ResultCallback {
        fun onResult(resultCode: Int, data: Intent?)
        fun onDetached()
    }

    private val container = FrameLayout(activity)
    private var pendingStart: Function0<Unit>? = null
    private val resultCallbacks = SparseArray<ResultCallback>()

    override fun W0(): FrameLayout = container

    fun startForResult(intent: Intent, requestCode: Int) {
        // When Z0() is false, the start waits for the next p(). A later call before then replaces
        // it, so only the last request starts.
        if (Z0()) {
            m1(intent, requestCode)
        } else {
            pendingStart = { m1(intent, requestCode) }
        }
    }

    override fun e1(requestCode: Int, resultCode: Int, data: Intent?) {
        super.e1(requestCode, resultCode, data)
        resultCallbacks[requestCode]?.onResult(resultCode, data)
    }

    override fun p() {
        super.p()
        // This runs after super.p() and is cleared so it fires once.
        pendingStart?.invoke()
        pendingStart = null
    }

    override fun q() {
        super.q()
        // Every callback gets onDetached, then all are dropped, so later results reach none until
        // new ones are added.
        for (i in 0.until(resultCallbacks.size())) {
            resultCallbacks.valueAt(i).onDetached()
        }
        resultCallbacks.clear()
    }

    fun removeResultCallback(requestCode: Int) {
        resultCallbacks.remove(requestCode)
    }

    fun addResultCallback(requestCode: Int, callback: ResultCallback) {
        resultCallbacks.put(requestCode, callback)
    }
}
