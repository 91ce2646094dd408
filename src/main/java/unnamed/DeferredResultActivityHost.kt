package unnamed

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.widget.FrameLayout
import com.yandex.bricks.Brick

class DeferredResultActivityHost(activity: Activity) : Brick() {
    interface ResultCallback {
        fun onResult(resultCode: Int, data: Intent?)
        fun onDetached()
    }

    private val container = FrameLayout(activity)
    private var pendingStart: Function0<Unit>? = null
    private val resultCallbacks = SparseArray<ResultCallback>()

    override fun createView(): FrameLayout = container

    fun startForResult(intent: Intent, requestCode: Int) {
        // While the brick is not attached, the start waits for the next attach. A later call
        // before then replaces it, so only the last request starts.
        if (isAttached) {
            startActivityForResult(intent, requestCode)
        } else {
            pendingStart = { startActivityForResult(intent, requestCode) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultCallbacks[requestCode]?.onResult(resultCode, data)
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // This runs after the base's attach and is cleared so it fires once.
        pendingStart?.invoke()
        pendingStart = null
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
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
