/*
 * Feeds LegacyCallStateUseCase hand-made call events through a fake CallsObservable that keeps its
 * listeners in a list. The flow from load(chat) is collected on Dispatchers.Default. The test
 * waits on a latch until the use case has subscribed, because events fired earlier would reach no
 * listener. Events are then sent synchronously from the test thread, collected states land in a
 * thread-safe list, and waitFor polls until the expected count arrives. Cancelling the scope must
 * end collection and run the Subscription that removes the listener.
 */
package messaging

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.domain.chat.GetChatAddresseeGuidUseCase
import com.yandex.messaging.domain.statuses.LegacyCallStateUseCase
import com.yandex.messaging.domain.statuses.LegacyCallStateUseCase.CallState
import com.yandex.messaging.internal.GetChatInfoWithErrorUseCase
import com.yandex.messaging.internal.PrivateChat
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.BluetoothState
import unnamed.CallInfo
import unnamed.CallsObservable
import unnamed.StatusesToggle
import unnamed.Subscription
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The "in a call" status of a private chat's user: ringing (with or without video) when a call of
 * that chat starts, in call once that call has a start time, no call when it ends or the calls reset;
 * other chats' calls change nothing, and with statuses off the state is always "no call".
 */
class CallStateStatusTest {

    private val chat = PrivateChat("user-1")
    private val other = PrivateChat("user-2")
    /**
     * Listeners are added and removed on collector threads while the test thread iterates them, so
     * a copy-on-write list is used.
     */
    private val listeners = CopyOnWriteArrayList<CallsObservable.Listener>()
    /**
     * Released by the first subscribe call. The test waits on it before sending any event.
     */
    private val subscribed = CountDownLatch(1)
    private val calls = object : CallsObservable {
        // The per-chat overload throws, so a use case that called it would fail the test. Only the
        // all-calls subscribe is supported.
        override fun subscribe(listener: CallsObservable.Listener, chatRequest: ChatRequest) =
            throw UnsupportedOperationException()

        override fun subscribe(listener: CallsObservable.Listener): Subscription {
            listeners += listener
            subscribed.countDown()
            // Unsubscribing removes the listener again. The first test relies on this to see the
            // list empty after cancellation.
            return Subscription { listeners -= listener }
        }
    }
    /**
     * Collection runs off the test thread, which is why a latch and polling are needed rather than
     * direct reads.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /** A private chat names its addressee itself: the chat info use case is never reached. */
    private val addressee = GetChatAddresseeGuidUseCase(unreached(GetChatInfoWithErrorUseCase::class.java))

    /**
     * The statuses toggle is handed over through dagger.Lazy, so the use case reads it only when
     * it needs it.
     */
    private fun useCase(statuses: Boolean) =
        LegacyCallStateUseCase(calls, addressee, dagger.Lazy { StatusesToggle(statuses) })

    /**
     * Only guid, type and start vary. Status is always RINGING, so "in call" can only come from a
     * non-null start time.
     */
    private fun info(guid: String, type: CallType, start: Date?) = CallInfo(
        guid, Call.Direction.INCOMING, Call.Status.RINGING, start, false,
        BluetoothState.Disabled, emptyList(), CallParams(type),
    )

    @After
    fun stop() = scope.cancel()

    @Test
    fun followsTheChatsCall() {
        val states = CopyOnWriteArrayList<CallState>()
        useCase(statuses = true).load(chat).onEach { states += it }.launchIn(scope)
        // The boolean result is ignored. If subscription never happens, waitFor later fails
        // instead.
        subscribed.await(5, TimeUnit.SECONDS)

        // Trace: other chat starts (ignored), c-1 video starts (Ringing, video true), c-2 gets a
        // start (ignored), c-1 unchanged without a start (no new state), c-1 gets a start
        // (InCall). Then the other chat ends (ignored), this chat ends (NoCall), and the reset
        // (NoCall again). That makes four states.
        listeners.forEach { it.onCallStarted(other, info("c-2", CallType.AUDIO, null)) }
        listeners.forEach { it.onCallStarted(chat, info("c-1", CallType.VIDEO, null)) }
        listeners.forEach { it.onCallInfoChanged(info("c-2", CallType.AUDIO, Date())) }
        listeners.forEach { it.onCallInfoChanged(info("c-1", CallType.VIDEO, null)) }
        listeners.forEach { it.onCallInfoChanged(info("c-1", CallType.VIDEO, Date())) }
        listeners.forEach { it.onCallEnded(other, info("c-2", CallType.AUDIO, Date())) }
        listeners.forEach { it.onCallEnded(chat, info("c-1", CallType.VIDEO, Date())) }
        listeners.forEach { it.onCallsReset() }
        // Waits until exactly four states have arrived, polling for up to five seconds.
        waitFor { states.size == 4 }

        assertEquals(listOf("Ringing(video=true)", "InCall", "NoCall", "NoCall"), states.map { describe(it) })
        scope.cancel()
        waitFor { listeners.isEmpty() }
    }

    @Test
    fun statusesOffMeansNoCall() = runBlocking {
        // first() takes the single emission and stops collecting. With statuses off, that emission
        // is NoCall without any subscription.
        assertEquals(CallState.NoCall, useCase(statuses = false).load(chat).first())
        // No listener was ever added, so the call source is not touched when statuses are off.
        assertNull(listeners.firstOrNull())
    }

    private fun describe(state: CallState) = when (state) {
        is CallState.Ringing -> "Ringing(video=${state.withVideo})"
        CallState.InCall -> "InCall"
        CallState.NoCall -> "NoCall"
    }

    /**
     * Polls every 10 ms for up to five seconds, then checks the condition one last time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assert(condition())
    }

    /**
     * The object is allocated without running any constructor, so all its fields hold their
     * default values.
     */
    private fun <T> unreached(type: Class<T>): T {
        val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        return type.cast((field.get(null) as sun.misc.Unsafe).allocateInstance(type))
    }
}
