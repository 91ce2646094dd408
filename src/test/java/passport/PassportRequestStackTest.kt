/*
 * Sends real HTTP requests from `CountrySuggestionRequest` to a local JDK `HttpServer` and checks
 * how replies are parsed. The handler records each raw query string and answers "ok" with two
 * countries only when the form body holds `track_id=known`; otherwise it returns a
 * `track.not_found` error. The request is wired with a base-URL dispatcher aimed at that server, a
 * common query with a fixed package name, and a `BackendReporter` that collects every reported
 * result. The test checks the parsed list, the `app_id` in the query, the mapping of the error to
 * `InvalidTrackException`, and that both calls were reported.
 */
package passport

import com.sun.net.httpserver.HttpServer
import com.yandex.passport.common.Clock
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopesImpl
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.exceptions.InvalidTrackException
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.CountrySuggestionRequest
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.BaseUrlDispatcher
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.HeadersProvider
import com.yandex.passport.data.network.core.RequesterFactory
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SDK's request stack (A28): a request is built with the common query, sent, and the backend's
 * reply parsed into the result or into the exception its first error names.
 */
@RunWith(RobolectricTestRunner::class)
class PassportRequestStackTest {
    private val received = ArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/1/suggest/country/") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString()
            // The common params arrive in the URL query while `track_id` arrives in the form body,
            // so the two are read separately.
            received += exchange.requestURI.rawQuery.orEmpty()
            // Both replies use HTTP 200; the failure is signalled only by "status":"error" and the
            // errors list in the JSON body.
            val body = if ("track_id=known" in form) """{"status":"ok","country":["ru","kz"]}"""
            else """{"status":"error","errors":["track.not_found"]}"""
            val bytes = body.toByteArray()
            // The content length is the exact byte count written just after, so the client reads
            // the whole body and no more.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun countrySuggestionParsesResultAndErrors() {
        val dispatchers = CoroutineDispatchersImpl()
        val reported = ArrayList<RequestCallback<*, *>>()
        val reporter = object : BackendReporter {
            // Every result the request reports is kept, so the final count shows that both the
            // successful and the failed call were reported.
            override fun <T : Any, E : ErrorData> reportResult(result: RequestCallback<T, E>) { reported += result }
            override fun <R> reportEvents(result: Result<R>, dataEvents: DataEvents) {}
        }
        val baseUrl = "http://127.0.0.1:${server.address.port}"
        val requests = CountrySuggestionRequest.RequestFactory(
            RequesterFactory(object : BaseUrlDispatcher {
                // Every environment and location resolves to the local server.
                override fun resolveBaseUrl(environment: Environment, locationId: Long?) = baseUrl
            }),
            CommonBackendQuery(
                AnalyticalIdentifiersProvider(RuntimeEnvironment.getApplication(), CoroutineScopesImpl(dispatchers), dispatchers),
                object : ApplicationDetailsProvider {
                    // This package name must appear as `app_id` in the query the server records.
                    override fun applicationPackageName() = "com.yango.driver.beta"
                    override fun applicationSignature() = "none"
                },
                Clock(),
                object : HeadersProvider { override val headers = emptyList<Pair<String, String>>() },
            ),
        )
        // The client is a plain `OkHttpClient` wrapped in the retrying use case.
        val request = CountrySuggestionRequest(
            dispatchers, RetryingOkHttpUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient())), reporter, requests,
        )

        // `runBlocking` is needed because `execute` suspends; `getOrThrow` fails the test if the
        // known track does not parse.
        val ok = runBlocking { request.execute(CountrySuggestionRequest.Params(Environment(1), "known")) }.getOrThrow()
        assertEquals(listOf("ru", "kz"), ok.countries)
        // Only one request has arrived so far; the raw query is URL-encoded, so it is decoded
        // before searching for `app_id`.
        assertTrue(URLDecoder.decode(received.single(), "UTF-8").contains("app_id=com.yango.driver.beta"))

        // An unknown track: the backend's error becomes the SDK's exception for it.
        val failed = runBlocking { request.execute(CountrySuggestionRequest.Params(Environment(1), "stale")) }
        // The `track.not_found` error in the body becomes an `InvalidTrackException` in the failed
        // `Result`, not a thrown exception.
        assertTrue(failed.exceptionOrNull() is InvalidTrackException)
        assertEquals(2, reported.size)
    }
}
