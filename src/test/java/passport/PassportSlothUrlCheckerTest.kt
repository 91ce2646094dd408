/*
 * Calls SlothUrlChecker.checkUrl with a RedirectChecker and a host UrlChecker, always under the
 * same base URL, second URL, AuthQrWithoutQrSlider scenario and environment, and compares the
 * Status it returns. The first two tests use a hand-made UrlChecker that trusts one host and marks
 * one URL prefix for login. The last test builds the SDK's own checker from the core's sloth
 * dependencies after a config fetch that carries a white-list regex. Each answer is one of
 * ALLOWED, BLOCKED or EXTERNAL.
 */
package passport

import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.dependencies.UrlChecker
import com.yandex.passport.sloth.url.RedirectChecker
import com.yandex.passport.sloth.url.SlothUrlChecker
import com.yandex.passport.sloth.url.SlothUrlChecker.Status
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A22: which pages the web sign-in engine lets its web view open (SlothUrlChecker's rules).
 */
@RunWith(RobolectricTestRunner::class)
class PassportSlothUrlCheckerTest {
    /** The host's answers: one trusted host, one URL that signs in outside the web view. */
    private val hostChecker = object : UrlChecker {
        override fun isUrlTrusted(url: String) = false
        // The only trusted host. Every other answer here is false except the login prefix below.
        override fun isHostTrusted(host: String) = host == "trusted.example"
        override fun isUrlAllowedForAuth(url: String) = false
        // A URL under this prefix is the one case the tests expect to come back EXTERNAL.
        override fun isUrlAllowedForLogin(url: String) = url.startsWith("https://login.example/")
        override fun isUrlAllowedForWebView(url: String) = false
        override fun isUrlAllowedForEnvironment(url: String, environment: CommonEnvironment) = false
    }

    /**
     * The checker under test, shared by the first two tests.
     */
    private val checker = SlothUrlChecker(RedirectChecker(), hostChecker)

    /**
     * Only the checked URL varies between cases; the rest of the arguments are fixed.
     */
    private fun check(url: String) = checker.checkUrl(
        UrlUtils(url),
        UrlUtils("https://passport.yandex.ru/am"),
        UrlUtils("https://webam.yandex.ru/am"),
        SlothScenario.AuthQrWithoutQrSlider(null, "browser"),
        CommonEnvironment.create(1),
    )

    @Test
    fun pagesOfTheBaseOrATrustedHostOpenOthersAreBlocked() {
        assertEquals(Status.ALLOWED, check("https://passport.yandex.ru/auth/welcome"))
        // The host is given in upper case and still opens.
        assertEquals(Status.ALLOWED, check("https://TRUSTED.example/page"))
        // Its host is neither the base nor the trusted one, so it is blocked.
        assertEquals(Status.BLOCKED, check("https://evil.example/page"))
        // The base host over plain http is still blocked.
        assertEquals(Status.BLOCKED, check("http://passport.yandex.ru/auth/welcome"))
    }

    @Test
    fun aLoginUrlLeavesTheWebView() {
        // isUrlAllowedForLogin accepts this URL, so the answer is EXTERNAL even though its host is
        // not trusted.
        assertEquals(Status.EXTERNAL, check("https://login.example/start"))
    }

    /**
     * The SDK's own URL policy (`SlothExternalUrlChecker` over `WebUrlChecker`, as the core's engine
     * dependencies carry it): pages the backend's white list matches open, others are blocked.
     */
    @Test
    fun theBackendsWhiteListLetsItsPagesIntoTheWebView() {
        val app = PassportApp()
        // try/finally closes the app even when an assertion fails.
        try {
            app.initialize()
            val core = PassportInitialization.core(app.activity)
            // The regex is set on the backend before the config fetch below, so the fetched config
            // carries it.
            app.backend.config = JSONObject().put("android_white_list_regex", "^https://example\\.net/.*")
            runBlocking { core.getConfigUseCase.execute(Environment.TESTING) }
            // Built after the fetch, so its URL checker reads a config that holds the regex.
            val sdkChecker = SlothUrlChecker(RedirectChecker(), core.slothDependenciesFactory.createDependencies().urlChecker)
            fun sdkCheck(url: String) = sdkChecker.checkUrl(
                UrlUtils(url), UrlUtils("https://passport.yandex.ru/am"), UrlUtils("https://webam.yandex.ru/am"),
                SlothScenario.AuthQrWithoutQrSlider(null, "browser"), CommonEnvironment.create(1),
            )

            // This URL matches the regex, so it opens.
            assertEquals(Status.ALLOWED, sdkCheck("https://example.net/help"))
            // Same path on a host the regex does not match, so it is blocked.
            assertEquals(Status.BLOCKED, sdkCheck("https://example.org/help"))
        } finally {
            app.close()
        }
    }
}
