/*
 * Loads messenger image URIs through the real MessengerImageUriHandler, wired to a real
 * UserComponentHolder whose user component is a stub. The stub's images API sends requests through
 * an OkHttp client whose interceptor never reaches the network: it records each URL and answers
 * with a fixed picture and a configurable status code. The stub's session observable keeps its
 * listener and tells it the current readiness on subscribe, which lets a test hold a load until
 * the session becomes ready. Tests inspect the size query parameter asked for, the analytics
 * parameters reported through OnlineReporter, and how many response bodies were closed.
 */
package messaging

import android.os.Handler
import android.os.HandlerThread
import com.yandex.images.HttpException
import com.yandex.images.ImageRequest
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.sync.SyncController
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.images.MessengerImageUriHandlerFactory
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.MessengerAnalytics
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.CacheStatusStore
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.GuidProvider
import unnamed.ImagesApi
import unnamed.OnlineReporter
import unnamed.PersonalGuid
import unnamed.SessionState
import unnamed.SessionStateObservable
import unnamed.Subscription
import unnamed.UserCredentials
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The messenger's private image URIs (MessengerImageUriHandler): the viewer's picture URL asks the
 * server for the preview size that fits the size requested, through the signed-in user's session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageUriSizeTest {
    /**
     * The holder and the handler's work run on this thread; it is quit after each test.
     */
    private val logic = HandlerThread("logic").apply { start() }
    private val handler = Handler(logic.looper)
    /**
     * Guarded by synchronized because the interceptor runs on whichever thread loads, which in the
     * last test is not the test thread.
     */
    private val asked = mutableListOf<HttpUrl>()
    /**
     * The status code each fake answer carries; tests set it before loading.
     */
    private var answerCode = 200
    /**
     * Counts closes of the fake body's source, showing whether a failed answer was closed.
     */
    private var bodiesClosed = 0
    /**
     * Every answer carries these three bytes as its body, and a successful load must return
     * exactly them.
     */
    private val picture = byteArrayOf(1, 2, 3)
    /**
     * Only the parameters of each analytics event are kept; the event name is dropped.
     */
    private val reported = mutableListOf<Map<String, Any?>>()
    /**
     * The listener from the latest subscribe, set back to null when that subscription is closed.
     */
    private var sessionListener: SessionStateObservable.Listener? = null
    /**
     * The readiness a new subscriber is told straight away.
     */
    private var sessionReady = true

    private class State(override val isReady: Boolean) : SessionState

    /**
     * The interceptor builds the response itself, with a content length equal to the picture's
     * size, so no request leaves the process.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        synchronized(asked) { asked += chain.request().url }
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answerCode).message("answer")
            .body(object : okio.ForwardingSource(okio.Buffer().write(picture)) {
                // Counts the close, then closes the wrapped buffer.
                override fun close() { bodiesClosed++; super.close() }
            }.buffer().asResponseBody("image/jpeg".toMediaType(), picture.size.toLong())).build()
    }.build()

    /**
     * Only the authorizer, credentials store, images API and session observable are usable; every
     * other member throws, so any use of them fails the test.
     */
    private inner class User : UserComponent {
        override val authorizer = object : Authorizer {
            override fun authorizeDefault(uid: AuthUid?) = Unit
            override fun authorize(token: String?, account: Credentials.Account) = Unit
        }
        override val credentialsStore = object : CredentialsStore {
            override val personalGuid = "guid"
            override var isDefault = false
        }
        override fun userCredentials(): UserCredentials = throw UnsupportedOperationException()
        override fun guidProvider(): GuidProvider = throw UnsupportedOperationException()
        override fun syncController(): SyncController = throw UnsupportedOperationException()
        override fun syncContactController(): com.yandex.messaging.contacts.sync.SyncContactController = throw UnsupportedOperationException()
        override val userDataLoader: com.yandex.messaging.internal.authorized.UserDataLoader get() = throw UnsupportedOperationException()
        override fun getSuggestController(): com.yandex.messaging.internal.authorized.SuggestController = throw UnsupportedOperationException()
        override val cacheStatusStore: CacheStatusStore get() = throw UnsupportedOperationException()
        override val chatScopeHolder: ChatScopeHolder get() = throw UnsupportedOperationException()
        override fun urlPreviewRequestController(): com.yandex.messaging.internal.urlpreview.UrlPreviewRequestController =
            throw UnsupportedOperationException()
        override fun userInfoSource(): com.yandex.messaging.internal.authorized.UserInfoSource = throw UnsupportedOperationException()
        override val statusPresetsRepository: unnamed.CustomStatusPresets get() = throw UnsupportedOperationException()
        override val connectionStatusController: unnamed.ConnectionStatusController get() = throw UnsupportedOperationException()
        override fun onlineStatusProvider(): unnamed.OnlineStatusProvider = throw UnsupportedOperationException()
        override val userStatusRepository: com.yandex.messaging.domain.statuses.UserStatusRepository get() = throw UnsupportedOperationException()
        override fun reducedUserInfoSource(): com.yandex.messaging.internal.authorized.UserInfoSource = throw UnsupportedOperationException()
        override fun favoriteActions(): unnamed.FavoriteActions = throw UnsupportedOperationException()
        override fun employeeController(): com.yandex.messaging.domain.personal.organization.employee.EmployeeController = throw UnsupportedOperationException()
        override val currentOrganization: unnamed.CurrentOrganization get() = throw UnsupportedOperationException()
        override val businessSearchController: com.yandex.messaging.domain.search.BusinessSearchController get() = throw UnsupportedOperationException()
        override val globalSearchController: com.yandex.messaging.internal.search.GlobalSearchController get() = throw UnsupportedOperationException()
        override fun activeStateHolder(): unnamed.ActiveStateHolder = throw UnsupportedOperationException()
        override fun personalDataController(): unnamed.PersonalDataController = throw UnsupportedOperationException()
        override val authorizedApiCalls: com.yandex.messaging.internal.net.AuthorizedApiCalls get() = throw UnsupportedOperationException()
        override val recommendedChatsController: com.yandex.messaging.internal.authorized.RecommendedChatsController get() = throw UnsupportedOperationException()
        override fun pinnedChatsController(): unnamed.PinnedChatsController = throw UnsupportedOperationException()
        override val socketConnection: unnamed.MessengerConnection get() = throw UnsupportedOperationException()
        override fun userListSync(): unnamed.UserListSync = throw UnsupportedOperationException()
        override fun privateChatOpener(): unnamed.PrivateChatOpener = throw UnsupportedOperationException()
        override fun threadChatOpener(): com.yandex.messaging.internal.authorized.ThreadChatSubscriptionManager = throw UnsupportedOperationException()
        override fun statusResetter(): com.yandex.messaging.domain.statuses.UserStatusController = throw UnsupportedOperationException()
        override fun imagesApi() = object : ImagesApi {
            // The session state passed in is ignored; every call goes through the recording
            // client.
            override fun newCall(url: HttpUrl, sessionState: SessionState) =
                client.newCall(Request.Builder().url(url).build())
        }
        override fun sessionStateObservable() = object : SessionStateObservable {
            override fun subscribe(listener: SessionStateObservable.Listener): Subscription {
                sessionListener = listener
                // The listener is told the current readiness on the subscribing thread, before
                // subscribe returns.
                listener.onSessionStateChanged(State(sessionReady), null, false)
                // Closing the returned subscription clears the stored listener.
                return Subscription { sessionListener = null }
            }
        }
    }

    /**
     * The builder makes a new User for any guid, and registration always returns the same fixed
     * credentials.
     */
    private val holder = UserComponentHolder(
        object : UserComponent.Builder {
            override fun build(personalGuid: PersonalGuid): UserComponent = User()
        },
        handler,
        ProfileRemovedDispatcher(),
        object : RegistrationController {
            override fun reset() = Unit
            override fun ensureRegistered() = Unit
            override val authUid: AuthUid? = null
            override fun register(listener: RegistrationController.Listener) =
                Credentials(Credentials.Account(null), "token", "guid", false)
        }
    )

    /**
     * The handler gets the logic handler, the holder and an OnlineReporter whose analytics records
     * each reported event's parameters.
     */
    private val uriHandler: MessengerImageUriHandler = MessengerImageUriHandlerFactory.createInstance(
        dagger.Lazy { handler },
        dagger.Lazy { holder },
        dagger.Lazy {
            OnlineReporter(object : MessengerAnalytics {
                override fun reportEvent(event: String, params: Map<String, Any?>) { reported += params }
                override fun reportError(message: String, error: Throwable) = Unit
            })
        }
    )

    @After
    fun stop() {
        logic.quitSafely()
    }

    /**
     * The viewer's URL for a messenger URI of file "file-1", not animated.
     */
    private fun viewerUrl() = ImageViewerInfo.fromUrl(MessengerImageUriHandler.createUri("file-1"), animated = false).url

    /**
     * Loads the request, checks the picture came back, and returns the size parameter of the last
     * URL asked for, or null when it has none.
     */
    private fun sizeAskedFor(width: Int, height: Int): String? {
        val request = ImageRequest(viewerUrl(), width, height)
        assertTrue(uriHandler.canHandle(request))
        val result = uriHandler.load(request)
        assertArrayEquals(picture, result.bytes)
        return asked.last().queryParameter("size")
    }

    @Test
    fun theServerIsAskedForThePreviewThatFitsTheRequestedSize() {
        assertEquals("https://messenger.authorized/file-1", viewerUrl())
        // An ordinary https URL is not one this handler takes.
        assertFalse(uriHandler.canHandle(ImageRequest("https://example.org/file-1")))

        // Traced sizes: 300x200 asks for middle-400, 150x48 for middle, 0x0 for smallest and -1x-1
        // for orig.
        assertEquals("middle-400", sizeAskedFor(300, 200))
        assertEquals("middle", sizeAskedFor(150, 48))
        assertEquals("smallest", sizeAskedFor(0, 0))
        assertEquals("orig", sizeAskedFor(-1, -1))
        // One side unknown, or longer than the largest preview: no size, the server's default.
        assertNull(sizeAskedFor(-1, 100))
        // 5000 is longer than the largest preview, so no size is sent.
        assertNull(sizeAskedFor(5000, 10))
        // The host and the single path segment come from the messenger URI.
        assertEquals("messenger.authorized", asked.last().host)
        assertEquals(listOf("file-1"), asked.last().pathSegments)
    }

    @Test
    fun anAnswerOtherThan200IsReportedWithItsCodeAndFailsTheLoad() {
        // A 204 answer is not a picture: the load throws HttpException carrying 204.
        answerCode = 204
        try {
            uriHandler.load(ImageRequest(viewerUrl(), 100, 100))
            fail("a 204 answer is no picture")
        } catch (e: HttpException) {
            assertEquals(204, e.code)
        }
        // One report: the URL asked for, here with size=small for a 100x100 request, the status as
        // a string, and code 3.
        assertEquals(
            listOf(mapOf("url" to "https://messenger.authorized/file-1?size=small", "status" to "204", "code" to 3)),
            reported
        )
    }

    @Test
    fun aFailedAnswerIsClosed() {
        // With a 404 the load still throws, and the body must be closed exactly once.
        answerCode = 404
        try {
            uriHandler.load(ImageRequest(viewerUrl(), 100, 100))
            fail("a 404 answer is no picture")
        } catch (e: HttpException) {
            assertEquals(404, e.code)
        }
        assertEquals(1, bodiesClosed)
    }

    @Test
    fun theLoadWaitsForTheSessionToBeReady() {
        // The stub now tells new subscribers the session is not ready, so the load is run on its
        // own thread, where it blocks.
        sessionReady = false
        val done = CountDownLatch(1)
        Thread {
            uriHandler.load(ImageRequest(viewerUrl(), 10, 10))
            done.countDown()
        }.start()
        // After 500 ms the load must still be waiting, and no request may have gone out.
        assertFalse("no call while the session is not ready", done.await(500, TimeUnit.MILLISECONDS))
        assertTrue(synchronized(asked) { asked.isEmpty() })

        // Readiness is delivered on the logic handler to the listener the load subscribed with.
        handler.post { sessionListener!!.onSessionStateChanged(State(true), null, false) }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // A 10x10 request asks for small-48, and only once.
        assertEquals("small-48", asked.single().queryParameter("size"))
        // Once the call is made the handler stops listening to the session.
        val closed = CountDownLatch(1)
        // Posted behind anything already queued on the handler, it checks that the subscription
        // was closed once the call was made.
        handler.post { if (sessionListener == null) closed.countDown() }
        assertTrue(closed.await(5, TimeUnit.SECONDS))
    }
}
