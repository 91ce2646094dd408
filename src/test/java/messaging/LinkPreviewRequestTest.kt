/*
 * Wires GetUrlPreviewUseCase to a real UserComponentBinder and UserComponentHolder. The holder's
 * builder returns a proxy UserComponent, which gives a real UrlPreviewRequestController over a
 * proxy AuthorizedApiCalls. Each preview therefore runs from the use case through the binder and
 * holder, whose registration hands back credentials at once, to the controller and then the API
 * proxy. The proxy records every request in asked and answers through the callback before it
 * returns. Comparing asked across calls shows when the controller reuses an answer and when the
 * use case skips the request.
 */
package messaging

import com.yandex.messaging.core.net.entities.GetUrlPreviewRequestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.urlpreview.GetUrlPreviewUseCase
import com.yandex.messaging.internal.urlpreview.UrlPreviewRequestController
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.PersonalGuid
import unnamed.UrlPreviewParams

/**
 * A message's link preview: the link found in the text is asked of the backend once (the answer is
 * kept), and previews switched off ask nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LinkPreviewRequestTest {
    /**
     * A single CoroutineDispatchers instance supplies the logicHandler used by the holder, the
     * logicLooper used by the binder, and the controller's dispatchers.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * The API proxy can run on the dispatchers' thread while the test thread reads this list. A
     * copy-on-write list lets both touch it without locking.
     */
    private val asked = CopyOnWriteArrayList<GetUrlPreviewRequestParam>()
    private val answer = GetUrlPreviewResponse(url = "https://example.org/page")

    private val api = Proxy.newProxyInstance(
        AuthorizedApiCalls::class.java.classLoader, arrayOf(AuthorizedApiCalls::class.java)
    ) { _, method, args ->
        if (method.name != "getUrlPreview") throw UnsupportedOperationException(method.name)
        // For getUrlPreview, args[0] is the response callback and args[1] is the request
        // parameter.
        asked += args[1] as GetUrlPreviewRequestParam
        // The callback is answered before the call returns, so each request completes during the
        // call itself.
        @Suppress("UNCHECKED_CAST")
        (args[0] as AuthorizedApiCalls.ResponseCallback<GetUrlPreviewResponse>).onSuccess(answer)
        null
    } as AuthorizedApiCalls

    /**
     * Only the three members listed are served. Any other call on the user component throws,
     * naming the method.
     */
    private val user = Proxy.newProxyInstance(
        UserComponent::class.java.classLoader, arrayOf(UserComponent::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "urlPreviewRequestController" -> UrlPreviewRequestController(api, dispatchers)
            "getAuthorizer" -> object : Authorizer {
                override fun authorizeDefault(uid: AuthUid?) = Unit
                override fun authorize(token: String?, account: Credentials.Account) = Unit
            }
            "getCredentialsStore" -> object : CredentialsStore {
                // Matches the guid in the Credentials that register returns below.
                override val personalGuid = "guid-1"
                override var isDefault = false
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserComponent

    private var registered: RegistrationController.Listener? = null
    private val holder = UserComponentHolder(
        object : UserComponent.Builder {
            override fun build(personalGuid: PersonalGuid) = user
        },
        dispatchers.logicHandler,
        ProfileRemovedDispatcher(),
        object : RegistrationController {
            override fun reset() = Unit
            override fun ensureRegistered() = Unit
            override val authUid: AuthUid? = null
            // Returns credentials at once with a token and guid-1, so registration needs no later
            // callback for the holder to go on.
            override fun register(listener: RegistrationController.Listener): Credentials? {
                registered = listener
                return Credentials(Credentials.Account(null), "token", "guid-1", false)
            }
        },
    )

    private val useCase = GetUrlPreviewUseCase(
        dispatchers, UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder })
    )

    /**
     * withTimeout(15_000) turns a request that never answers into a TimeoutCancellationException
     * instead of a blocked test.
     */
    private fun preview(params: UrlPreviewParams) = runBlocking { withTimeout(15_000) { useCase.execute(params) } }

    @Test
    fun theTextsLinkIsAskedOnceAndPreviewsSwitchedOffAskNothing() {
        val text = UrlPreviewParams("look at https://example.org/page please", true)
        assertEquals(answer, preview(text))
        // The second identical call gets the same answer, while asked still holds a single
        // request.
        assertEquals(answer, preview(text))
        // The one request asks for that url with "full".
        assertEquals(listOf(GetUrlPreviewRequestParam("https://example.org/page", "full")), asked.toList())

        // The second argument false switches previews off. The result is
        // GetUrlPreviewResponse.empty() and no request is recorded.
        assertEquals(GetUrlPreviewResponse.empty(), preview(UrlPreviewParams("https://example.org/other", false)))
        assertEquals(1, asked.size)
    }
}
