package unnamed

import com.yandex.bricks.Brick

import com.yango.driver.beta.R

import android.app.Activity
import android.view.View
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.calls.call.exceptions.CallException

class CallIndicationBrick(
    activity: Activity,
    makeCallDelegate: MakeCallDelegate,
    private val calls: CallsObservable,
    private val chatRequest: ChatRequest
) : Brick(), CallsObservable.Listener {

    private val view: View = inflate(activity, R.layout.msg_b_calls_brick)
    private var subscription: Subscription? = null

    init {
        view.setOnClickListener {
            makeCallDelegate.makeCall(chatRequest)
        }
    }

    override fun createView() = view

    override fun onCallsReset() {
        // Hidden here; only onNoCall or call info with a start time shows it again.
        view.visibility = View.GONE
    }

    override fun onNoCall(chatRequest: ChatRequest) {
        view.visibility = View.VISIBLE
    }

    override fun onCallInfoChanged(callInfo: CallInfo) {
        super.onCallInfoChanged(callInfo)
        // Info without a start time leaves visibility unchanged rather than hiding the view.
        if (callInfo.startDatetime != null) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onCallFailed(exception: CallException) {
        super.onCallFailed(exception)
        // A failed call always hides the view.
        view.visibility = View.GONE
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Closing first means a repeated attach never leaves two subscriptions open.
        subscription?.close()
        subscription = calls.subscribe(this, chatRequest)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        subscription?.close()
        // Cleared so the next attach does not close it a second time.
        subscription = null
    }

    /**
     * Start events leave visibility as it is.
     */
    override fun onCallStarted(chatRequest: ChatRequest, callInfo: CallInfo) {}
}
