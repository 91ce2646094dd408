/*
 * Builds a real CallIndicationBrick on a Robolectric activity. Its navigator proxy records
 * openOutgoingCall, and its CallsObservable captures the listener the brick subscribes for the
 * private chat. The test attaches the brick, pushes call events through the captured listener and
 * checks the view's visibility after each one. It then clicks the view and detaches the brick to
 * check that the subscription was closed.
 */
package messaging

import android.app.Activity
import android.view.View
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.calls.call.exceptions.CallException
import com.yandex.messaging.internal.PrivateChat
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BluetoothState
import unnamed.CallIndicationBrick
import unnamed.CallInfo
import unnamed.CallsObservable
import unnamed.MakeCallDelegate
import unnamed.MessengerNavigator
import unnamed.Subscription

/**
 * The chat's call button: it listens to the chat's calls while attached; hidden on a reset or a
 * failed call, shown when the chat has no call or its call has a start time; a tap opens an
 * outgoing audio call to the chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CallButtonTest {

    /**
     * Activity created and taken through setup, giving the brick a real context.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val chat = PrivateChat("user-1")
    private val opened = mutableListOf<Pair<ChatRequest, CallParams>>()
    /**
     * Records each chat request and call params pair from openOutgoingCall. Any other navigator
     * method throws with its name.
     */
    private val navigator = Proxy.newProxyInstance(
        MessengerNavigator::class.java.classLoader, arrayOf(MessengerNavigator::class.java)
    ) { _, method, args ->
        if (method.name == "openOutgoingCall") opened += args[0] as ChatRequest to args[1] as CallParams
        else throw UnsupportedOperationException(method.name)
        null
    } as MessengerNavigator

    /**
     * Listener held while the brick is subscribed. Closing the subscription resets it to null.
     */
    private var listener: CallsObservable.Listener? = null
    private val calls = object : CallsObservable {
        // The per-chat subscribe checks that the request is this test's chat and keeps the
        // listener.
        override fun subscribe(listener: CallsObservable.Listener, chatRequest: ChatRequest): Subscription {
            assertEquals(chat, chatRequest)
            this@CallButtonTest.listener = listener
            return Subscription { this@CallButtonTest.listener = null }
        }

        // The overload without a chat throws, so the brick has to subscribe per chat.
        override fun subscribe(listener: CallsObservable.Listener) = throw UnsupportedOperationException()
    }

    /**
     * Outgoing, dialing audio call with id c-1. Only start differs between uses, and it decides
     * visibility.
     */
    private fun info(start: Date?) = CallInfo(
        "c-1", Call.Direction.OUTGOING, Call.Status.DIALING, start, false,
        BluetoothState.Disabled, emptyList(), CallParams(CallType.AUDIO),
    )

    @Test
    fun showsWhileACallCanBeMade() {
        val brick = CallIndicationBrick(activity, MakeCallDelegate(navigator), calls, chat)
        val view = brick.brickView
        // Attaching makes the brick subscribe and so sets listener. Before this, listener is null
        // and the !! below would throw.
        brick.performAttach()
        val calls = listener!!

        calls.onCallsReset()
        assertEquals(View.GONE, view.visibility)
        calls.onNoCall(chat)
        assertEquals(View.VISIBLE, view.visibility)
        calls.onCallFailed(CallException("failed"))
        assertEquals(View.GONE, view.visibility)
        // A call without a start time hides the button, and a start time shows it again.
        calls.onCallInfoChanged(info(start = null))
        assertEquals(View.GONE, view.visibility)
        calls.onCallInfoChanged(info(start = Date()))
        assertEquals(View.VISIBLE, view.visibility)

        // The click opens one outgoing audio call to the private chat through MakeCallDelegate.
        view.performClick()
        assertEquals(listOf(chat to CallParams(CallType.AUDIO)), opened)

        // Detaching closes the subscription, which clears listener.
        brick.performDetach()
        assertNull(listener)
    }
}
