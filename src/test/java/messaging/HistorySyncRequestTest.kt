package messaging

import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.internal.authorized.sync.HistoryLoader
import com.yandex.messaging.internal.authorized.sync.ThreadsHistoryLoader
import com.yandex.messaging.internal.storage.CacheStorage
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.DebugSettingsStore
import unnamed.NoBootstrapToggle
import unnamed.PerformanceStats
import unnamed.MessengerConnection

/**
 * The history sync's request over the socket: it steps back from the newest stored message by the
 * overlap and asks only for chats changed since the known version (at least 1); with nothing
 * stored it asks without bounds; one request at a time; an error answer fails the waiting caller
 * and lets the next request go out;
 * the threads' loader asks for threads with an empty filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HistorySyncRequestTest {

    /**
     * What the storage proxy returns from lastTimestamp; it stays 0 in tests that leave nothing
     * stored.
     */
    private var lastStored = 0L
    /**
     * Every call handed to makeCall, in order; its size counts the requests that actually went
     * out.
     */
    private val calls = mutableListOf<MessengerConnection.Call<*, *>>()
    private val reported = mutableListOf<String>()

    /**
     * Only lastTimestamp is answered; any other storage method throws, so the test fails if the
     * loader reads anything else from storage.
     */
    private val storage = Proxy.newProxyInstance(CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)) { _, method, _ ->
        if (method.name == "lastTimestamp") lastStored else throw UnsupportedOperationException(method.name)
    } as CacheStorage
    /**
     * makeCall records its call; every method returns a CancellableCall whose cancel does nothing.
     */
    private val socket = Proxy.newProxyInstance(MessengerConnection::class.java.classLoader, arrayOf(MessengerConnection::class.java)) { _, method, args ->
        if (method.name == "makeCall") calls += args[0] as MessengerConnection.Call<*, *>
        unnamed.CancellableCall { }
    } as MessengerConnection
    /**
     * The clock always reads 10, so durations do not matter; only the reported names are kept.
     */
    private val stats = object : PerformanceStats {
        override fun currentTime() = 10L
        override fun reportDuration(name: String, startTime: Long) { reported += name }
    }

    /**
     * Each call builds a new loader with fresh debug settings and a bootstrap toggle set to false;
     * tests that check one-at-a-time keep a single loader in a local.
     */
    private fun loader(threads: Boolean = false): HistoryLoader {
        val debug = DebugSettingsStore(RuntimeEnvironment.getApplication())
        return if (threads) {
            ThreadsHistoryLoader(storage, dagger.Lazy { socket }, dagger.Lazy { stats }, debug, dagger.Lazy { NoBootstrapToggle(false) })
        } else {
            HistoryLoader(storage, dagger.Lazy { socket }, dagger.Lazy { stats }, debug, dagger.Lazy { NoBootstrapToggle(false) })
        }
    }

    /**
     * The calls list is star-projected, so the latest call is cast to the history request and
     * response types the loader sends.
     */
    @Suppress("UNCHECKED_CAST")
    private fun sent() = calls.last() as MessengerConnection.Call<HistoryRequest, HistoryResponse>

    @Test
    fun theRequestStepsBackFromTheNewestStoredMessage() {
        lastStored = 5_000_000L
        val results = mutableListOf<HistoryResponse>()
        loader().requestHistory(0L, object : HistoryLoader.Callback {
            override fun onSuccess(resp: HistoryResponse) { results += resp }
            override fun onFailure(resp: HistoryResponse) = Unit
        })
        // The second argument 1 makes this a retry attempt, which the assertion below expects; the
        // other tests pass 0 and get no retry.
        val request = sent().createRequest(0, 1)
        // With 5,000,000 stored the request starts at 5,000,000 minus TIMESTAMP_OVERLAP.
        assertEquals(5_000_000L - HistoryRequest.TIMESTAMP_OVERLAP, request.minTimestamp)
        // The caller passed version 0, yet the filter asks from version 1.
        assertEquals(1L, request.filter!!.minVersion)
        assertTrue("a second attempt is a retry", request.commonFields!!.retry)

        // An empty answer counts as success: the callback gets it once and the time2history
        // duration is reported once.
        sent().handleResponse(HistoryResponse())
        assertEquals(1, results.size)
        assertEquals(listOf("time2history"), reported)
    }

    @Test
    fun withNothingStoredTheRequestHasNoBoundsAndOnlyOneRunsAtATime() {
        val history = loader()
        val callback = object : HistoryLoader.Callback {
            override fun onSuccess(resp: HistoryResponse) = Unit
            override fun onFailure(resp: HistoryResponse) = Unit
        }
        history.requestHistory(7L, callback)
        // The second request is made while the first is still unanswered, so no second call
        // reaches the socket.
        history.requestHistory(7L, callback)
        assertEquals(1, calls.size)
        val request = sent().createRequest(0, 0)
        // With lastStored 0 there is no lower bound and no version filter at all.
        assertEquals(0L, request.minTimestamp)
        assertNull(request.filter)
        assertFalse(request.commonFields!!.retry)
    }

    @Test
    fun anErrorAnswerFailsTheWaitingCaller() {
        val failure = runBlocking {
            // Unconfined runs awaitHistory on this thread until it suspends, so its call is
            // already captured when sent() is read on the next line; runCatching keeps the thrown
            // failure as the result.
            val waiting = async(Dispatchers.Unconfined) {
                runCatching { loader().awaitHistory(3L) }
            }
            // A status 4 answer stands for an error here: the waiting caller fails with a message
            // naming that status.
            sent().handleResponse(HistoryResponse().apply { status = 4 })
            waiting.await().exceptionOrNull()
        }
        assertEquals("history request failed with status 4", failure!!.message)
    }

    @Test
    fun aFailedRequestLetsTheNextOneBeSent() {
        val history = loader()
        val failures = mutableListOf<HistoryResponse>()
        val callback = object : HistoryLoader.Callback {
            override fun onSuccess(resp: HistoryResponse) = Unit
            override fun onFailure(resp: HistoryResponse) { failures += resp }
        }
        history.requestHistory(7L, callback)
        // The failing answer ends the first request, so the next requestHistory is sent instead of
        // being held back.
        sent().handleResponse(HistoryResponse().apply { status = 4 })
        history.requestHistory(7L, callback)
        assertEquals(1, failures.size)
        // Two calls: the failed one and the one sent after it.
        assertEquals(2, calls.size)
    }

    @Test
    fun theThreadsLoaderAsksForThreads() {
        lastStored = 5_000_000L
        loader(threads = true).requestHistory(3L, object : HistoryLoader.Callback {
            override fun onSuccess(resp: HistoryResponse) = Unit
            override fun onFailure(resp: HistoryResponse) = Unit
        })
        val request = sent().createRequest(0, 0)
        assertTrue(request.threads)
        // The threads loader's filter carries version 0, unlike the plain loader's floor of 1.
        assertEquals(0L, request.filter!!.minVersion)
        sent().handleResponse(HistoryResponse())
        // The threads loader reports its duration under its own name.
        assertEquals(listOf("time2history4threads"), reported)
    }
}
