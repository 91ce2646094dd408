package passport

import android.net.Uri
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.methods.Method
import org.junit.Assert.assertNull
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.sloth.SlothAuthCookieProviderImpl
import com.yandex.passport.internal.sloth.SlothAuthDelegateImpl
import com.yandex.passport.internal.sloth.SlothEulaSupport
import com.yandex.passport.internal.sloth.performers.GetCustomEulaStringsCommandPerformer
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.sloth.command.data.GetCustomEulaStringsData
import com.yandex.passport.internal.sloth.performers.RequestMagicLinkParamsCommandPerformer
import com.yandex.passport.sloth.SlothInvalidTokenException
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SlothMethod
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.sloth.command.data.LoginCredentialsData
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn
import unnamed.Either

/**
 * A22, the SDK's side of the web sign-in engine (the first commit's implementations of the engine's
 * dependencies and its magic-link command): a page's session cookie signs its account in; a page gets
 * a stored account's cookies, and a token the backend revoked reaches it as the engine's own exception; the
 * magic-link params carry the environment's credentials as the host set them, and an environment
 * without credentials fails the command; the page's terms carry the host's legal URLs.
 */
@RunWith(RobolectricTestRunner::class)
class PassportSlothHostDependenciesTest {
    private val app = PassportApp()
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    private fun accountUid(value: Long) = object : AccountUid {
        override val environment = CommonEnvironment.create(3)
        override val value = value
    }

    @Test
    fun thePagesCookieSignsInAndARevokedTokenReachesThePageInItsTerms() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()

        val cookie = SlothCookie(CommonEnvironment.create(3), app.backend.openWebSession("driver"), "https://passport.yandex.ru/")
        val account = runBlocking { SlothAuthDelegateImpl(core.authByCookieUseCase).authorizeByCookie(cookie, "track", null) }.getOrThrow()
        assertEquals(42L, (account as com.yandex.passport.internal.account.MasterAccount).uid.value)

        val provider = SlothAuthCookieProviderImpl(core.fetchAuthCookieUseCase)
        val session = runBlocking { provider.getAuthCookie(accountUid(42), "yandex.ru") }.getOrThrow()
        assertTrue(session.cookies.single().startsWith("Session_id="))

        app.backend.revokeMasterTokens("driver")
        val refused = runBlocking { provider.getAuthCookie(accountUid(42), "yandex.ru") }
        assertTrue(refused.toString(), refused.exceptionOrNull() is SlothInvalidTokenException)
    }

    @Test
    fun magicLinkParamsCarryTheEnvironmentsCredentials() {
        app.initialize()
        val performer = RequestMagicLinkParamsCommandPerformer(core.properties, core.analyticsHelper)
        val properties = SlothLoginProperties("test", true, false, false, null, SlothTheme.LIGHT, EnumSet.of(SlothAccountType.PORTAL))
        fun paramsIn(environment: Int) = SlothParams(
            SlothScenario.Login(null, properties, canGoBack = true), CommonEnvironment.create(environment), CommonWebProperties()
        )

        val result = runBlocking { performer.performCommand(paramsIn(3), Unit) }
        val json = (result as Either.Left).left.json
        val credentials = core.properties.getCredentials(com.yandex.passport.internal.Environment.TESTING)!!
        assertEquals(credentials.clientId, json.getString("clientId"))
        assertEquals(credentials.clientSecret, json.getString("clientSecret"))

        val none = runBlocking { performer.performCommand(paramsIn(5), Unit) }
        assertEquals(CommandError.Unknown, (none as Either.Right).right)
    }

    /** The account menu's page without a current account fails as not authorized at once: that failure is not retried. */
    @Test
    fun theAccountMenuWithoutACurrentAccountFailsAtOnce() {
        app.initialize()
        val started = System.currentTimeMillis()
        val result = runBlocking { core.slothUrlProvider.getUserMenuUrl(CommonEnvironment.create(3), "https://passport.test/menu") }
        assertTrue(result.toString(), result.exceptionOrNull() is PassportAccountNotAuthorizedException)
        assertTrue(System.currentTimeMillis() - started < 5_000)
    }

    /** The pages' parameters name the app and carry the session's common params; no origin is set. */
    @Test
    fun thePagesWebParamsNameTheApp() {
        app.initialize()
        val params = runBlocking { core.slothWebParamsProvider.getWebParams() }
        assertEquals(app.activity.packageName, params["app_id"])
        assertTrue(params.toString(), params.containsKey("app_language"))
        assertNull(params["origin"])
    }

    /** The page's terms: the texts and the host's legal URLs it asks for; keys it does not know are dropped. */
    @Test
    fun eulaStringsCarryTheHostsLegalUrls() {
        val properties = PassportProperties.Builder()
            .setLegalRulesUrl("https://legal.example.test/rules")
            .setLegalConfidentialUrl("https://legal.example.test/privacy")
            .build() as PassportProperties
        val eula = SlothEulaSupport(app.activity, properties)
        val performer = GetCustomEulaStringsCommandPerformer(eula)
        val params = SlothParams(
            SlothScenario.Login(null, SlothLoginProperties("test", true, false, false, null, SlothTheme.LIGHT, EnumSet.of(SlothAccountType.PORTAL)), canGoBack = true),
            CommonEnvironment.create(3), CommonWebProperties()
        )

        val json = (runBlocking {
            performer.performCommand(params, GetCustomEulaStringsData(listOf("userAgreementUrl", "privacyPolicyText", "noSuchKey")))
        } as Either.Left).left.json

        assertEquals(setOf("userAgreementUrl", "privacyPolicyText", "appType"), json.keys().asSequence().toSet())
        assertEquals("https://legal.example.test/rules", json.getString("userAgreementUrl"))
        assertEquals("Privacy policy", json.getString("privacyPolicyText"))
        assertEquals("default", json.getString("appType"))
        assertTrue(eula.isEulaUrl("https://LEGAL.example.test/privacy"))
    }

    /**
     * The SDK's authorization page (`SlothUrlProviderImpl.getAuthSdkUrl`): the client's OAuth request opens
     * signed in as the chosen account through a web sign-in track; a token the backend revoked drops the
     * account's tokens and fails.
     */
    @Test
    fun theSdkAuthorizationPageOpensSignedInAndARevokedTokenDropsTheAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "pw").uid
        val properties = SlothLoginProperties("test", true, false, false, null, SlothTheme.LIGHT, EnumSet.of(SlothAccountType.PORTAL))
        val scenario = SlothScenario.AuthSdk("client", "token", properties, true, accountUid(42), "ru.app", "st")

        val url = runBlocking { core.slothUrlProvider.getAuthSdkUrl(scenario) }.getOrThrow().uri
        val (track, retpath) = app.backend.authRetpaths.entries.single().let { it.key to Uri.parse(it.value) }
        assertEquals(track, url.getQueryParameter("track_id"))
        assertEquals("authorize", retpath.lastPathSegment)
        assertEquals("client", retpath.getQueryParameter("client_id"))
        assertEquals("token", retpath.getQueryParameter("response_type"))
        assertEquals("st", retpath.getQueryParameter("state"))

        core.methodPerformDispatcher.execute(Method.GetToken(uid, null)).getOrThrow()
        app.backend.revokeMasterTokens("driver")
        val refused = runBlocking { core.slothUrlProvider.getAuthSdkUrl(scenario) }
        assertTrue(refused.toString(), refused.exceptionOrNull() is InvalidTokenException)
        assertNull(core.databaseHelper.getClientTokenValue(uid))
    }

    /**
     * The SDK's command registry (the first commit's binder of the page's methods): a page asking for
     * the saved login before any is saved gets the failure; the login it saves comes back to it.
     */
    @Test
    fun thePageGetsBackTheLoginItSaved() = runBlocking<Unit> {
        app.initialize()
        GoogleCredentialManagerImpl.store.clear()
        val registry = core.commandPerformerRegistry
        val params = SlothParams(
            SlothScenario.Login(null, SlothLoginProperties("test", true, false, false, null, SlothTheme.LIGHT, EnumSet.of(SlothAccountType.PORTAL)), canGoBack = true),
            CommonEnvironment.create(1), CommonWebProperties(),
        )
        val request = registry.bind<Unit>(SlothMethod.RequestLoginCredentials)!!
        assertTrue(request.performCommand(params, Unit) is Either.Right)

        registry.bind<LoginCredentialsData>(SlothMethod.SaveLoginCredentials)!!
            .performCommand(params, LoginCredentialsData("driver", "secret"))
        val answer = (request.performCommand(params, Unit) as Either.Left).left.json
        assertEquals("driver", answer.getString("login"))
        assertEquals("secret", answer.getString("password"))
    }
}
