/*
 * Runs two backend requests against a local HTTP server and checks how each treats master tokens
 * marked invalid. The server records every request path in hits. It answers the complete-status
 * path with success only for the consumer header "OAuth good", and answers every other path with
 * an access token "fresh". An in-memory tombstone manager keeps invalid tokens in dead, with the
 * recorded source as the value. CompleteStatusRequest reaches that manager through
 * UsingMasterTokenRequestUseCase, while GetMasterTokenByCodeRequest is given it directly. Both
 * requests share the same HTTP use case, reporter, requester factory and query, and the server is
 * stopped after each test.
 */
package passport

import com.sun.net.httpserver.HttpServer
import com.yandex.passport.common.Clock
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopesImpl
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.CompleteStatusRequest
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.BaseUrlDispatcher
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.HeadersProvider
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The master-token rules of the backend requests written from their callers: a request made with a
 * master token the backend called invalid is not sent again; a newly issued master token is live.
 */
@RunWith(RobolectricTestRunner::class)
class PassportBackendRequestsTest {
    /**
     * Paths of the requests the server handled, in order of arrival; the tests count them to prove
     * whether a call reached the network at all.
     */
    private val hits = ArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, which the base URL dispatcher reads back from
     * server.address; the server is started while the fields are built, so it listens before any
     * test body runs.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Ya-Consumer-Authorization").orEmpty()
            // Recorded before the body is chosen, so refused requests are counted too.
            hits += exchange.requestURI.path
            // For example, "OAuth good" on the complete-status path gets the ok body with
            // is_complete_required true, and "OAuth stale" gets the oauth_token.invalid error.
            // Every answer has status 200, so the refusal is carried only in the JSON.
            val body = when (exchange.requestURI.path) {
                "/1/bundle/complete/status/" ->
                    if (auth == "OAuth good") """{"status":"ok","is_complete_required":true}"""
                    else """{"status":"error","errors":["oauth_token.invalid"]}"""
                else -> """{"status":"ok","oauth":{"access_token":"fresh"}}"""
            }.toByteArray()
            // The length sent is the byte count of the body; use closes the response stream, which
            // ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** Dead tokens as the tombstone manager keeps them, by token. */
    private val dead = HashMap<String, String>()
    /**
     * A token counts as valid exactly when it has no entry in dead: adding an invalid token stores
     * its source, and deleting its info removes the entry.
     */
    private val tombstones = object : MasterTokenTombstoneManager {
        override suspend fun addHostWithInvalidMasterToken(masterToken: String?, source: String) { dead[masterToken.orEmpty()] = source }
        override suspend fun deleteMasterTokenInfo(masterToken: String?, source: String) { dead.remove(masterToken.orEmpty()) }
        override suspend fun isMasterTokenValid(masterToken: String?) = masterToken.orEmpty() !in dead
    }

    private val dispatchers = CoroutineDispatchersImpl()
    /**
     * The retrying use case wraps the base one around a plain OkHttpClient, and both run on the
     * same dispatchers.
     */
    private val okHttp = RetryingOkHttpUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))
    /**
     * Results and events are dropped, so nothing the reporter does can affect the outcome.
     */
    private val reporter = object : BackendReporter {
        override fun <T : Any, E : ErrorData> reportResult(result: RequestCallback<T, E>) {}
        override fun <R> reportEvents(result: Result<R>, dataEvents: DataEvents) {}
    }
    /**
     * Every environment and location resolves to the local server, so both requests hit it
     * whatever Environment they carry.
     */
    private val requesterFactory = RequesterFactory(object : BaseUrlDispatcher {
        override fun resolveBaseUrl(environment: Environment, locationId: Long?) = "http://127.0.0.1:${server.address.port}"
    })
    /**
     * Built from the Robolectric application; the headers provider adds no headers of its own, so
     * only the request's own headers reach the server.
     */
    private val query = CommonBackendQuery(
        AnalyticalIdentifiersProvider(RuntimeEnvironment.getApplication(), CoroutineScopesImpl(dispatchers), dispatchers),
        object : ApplicationDetailsProvider {
            override fun applicationPackageName() = "com.yango.driver.beta"
            override fun applicationSignature() = "none"
        },
        Clock(),
        object : HeadersProvider { override val headers = emptyList<Pair<String, String>>() },
    )

    /**
     * Stops the server with no delay; JUnit creates a fresh instance for each test, so each test
     * gets its own server and its own empty hits.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun aTokenTheBackendRefusedIsNotSentAgain() {
        // The master-token use case checks the tombstones before sending and records a refusal in
        // them, which is what the three calls below rely on.
        val request = CompleteStatusRequest(
            dispatchers, okHttp, reporter, CompleteStatusRequest.RequestFactory(requesterFactory, query),
            UsingMasterTokenRequestUseCase(dispatchers, tombstones),
        )
        fun params(token: String) = CompleteStatusRequest.Params(MasterToken(token), Environment(1), 0L, "en", 0L)

        // "good" becomes the header "OAuth good", so the server returns the ok body:
        // is_complete_required maps to isRequired, and isSkippable stays false.
        val status = runBlocking { request.execute(params("good")) }.getOrThrow()
        assertTrue(status.isRequired)
        assertFalse(status.isSkippable)

        // "stale" gets the error body, which surfaces as InvalidTokenException and adds "stale" to
        // dead with the request's name as its source; two paths have now been hit.
        val refused = runBlocking { request.execute(params("stale")) }
        assertTrue(refused.exceptionOrNull() is InvalidTokenException)
        assertEquals("CompleteStatusRequest", dead["stale"])
        assertEquals(2, hits.size)

        // The refused token fails at once: nothing reaches the backend.
        val again = runBlocking { request.execute(params("stale")) }
        assertTrue(again.exceptionOrNull() is InvalidTokenException)
        // hits is still 2, so the third call failed from the tombstone alone without sending
        // anything.
        assertEquals(2, hits.size)
    }

    @Test
    fun aNewMasterTokenIsLive() {
        // Marks the token the server will issue as dead in advance, so the check below shows that
        // receiving it clears the mark.
        dead["fresh"] = "earlier"
        val request = GetMasterTokenByCodeRequest(
            dispatchers, okHttp, reporter,
            GetMasterTokenByCodeRequest.ResponseTransformer(), GetMasterTokenByCodeRequest.ResultTransformer(),
            GetMasterTokenByCodeRequest.RequestFactory(requesterFactory, query), tombstones,
        )
        // Any code and client credentials pass, because the server answers every path other than
        // complete-status with the token "fresh".
        val token = runBlocking {
            request.execute(GetMasterTokenByCodeRequest.Params(Environment(1), "code", "id", "secret"))
        }.getOrThrow()
        assertEquals(MasterToken("fresh"), token)
        // The new token's entry in dead was deleted, so it counts as valid again.
        assertFalse("fresh" in dead)
        // Exactly one request was sent, to the OAuth token path.
        assertEquals(listOf("/1/oauth/token"), hits)
    }
}
