/*
 * Builds the DivKit SBP screen's bank list with SbpUseCaseImpl over a coordinator and the headless
 * API, with BillingBackendStandIn serving the directory. banks runs the use case's first emission
 * on an IO coroutine while the test thread pumps the main looper. The use case reads the last-used
 * bank from the SharedPreferences passed to it, so the tests write or remove those keys before
 * each call. The logo test hands the select screen's items to SbpLogoCallback through
 * loadSbpTokens and waits for the filled SelectState.
 */
package payment

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.yandex.payment.divkit.sbp.SbpAppOpener
import com.yandex.payment.divkit.select.SbpItem
import com.yandex.payment.divkit.select.SbpLogoCallback
import com.yandex.payment.divkit.select.SelectState
import com.yandex.payment.divkit.usecases.SbpUseCaseImpl
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentToken
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Outcome
import unnamed.PaymentCallbacks
import unnamed.PaymentCoordinatorFactory
import unnamed.PaymentFacade
import unnamed.PaymentPollingHolder
import unnamed.SbpBankItem
import unnamed.ThreeDsDelegateProxy

/**
 * The DivKit SBP screen's bank list (SbpUseCaseImpl over the headless API): the directory's banks,
 * each marked as the last used one when its scheme is the bank the payer used last, which counts only
 * while all of that bank's stored keys are there. The select screen's SBP tokens that show the
 * placeholder logo get their bank's logo from the directory (SbpLogoCallback).
 */
@RunWith(RobolectricTestRunner::class)
class SbpUseCaseTest {
    private lateinit var api: PaymentFacade

    @Before
    fun setUp() {
        BillingBackendStandIn.start()
        BillingBackendStandIn.reset()
        api = PaymentFacade.PaymentApiBuilder(RuntimeEnvironment.getApplication(), PaymentSdkEnvironment.LOCALTESTING, ConsoleLoggingMode.DISABLED, MetricaInitMode.NONE)
            .withPayer(Payer(null, "payer@example.com", null, null, null, null))
            .withMerchant(Merchant("merchant-1"))
            .withCallbacks(object : PaymentCallbacks {
                override fun show3ds(url: Uri) = Unit
                override fun hide3ds() = Unit
            })
            .build()
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun banks(preferences: android.content.SharedPreferences): List<SbpBankItem> {
        // Each call builds a new coordinator and use case, so a later call reads the preferences
        // as they are at that moment.
        val coordinator = PaymentCoordinatorFactory(PaymentToken("purchase-s1"), null).createCoordinator(api, ThreeDsDelegateProxy(), PaymentPollingHolder())
        val useCase = SbpUseCaseImpl(coordinator, api, preferences, SbpAppOpener())
        var outcome: Outcome<List<SbpBankItem>>? = null
        // Only the first value of the flow is taken; the test thread keeps the main looper moving
        // meanwhile.
        GlobalScope.launch(Dispatchers.IO) { outcome = useCase.getBanksFlow().first() }
        val end = System.currentTimeMillis() + 15_000
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // An Error outcome, or none within 15 s, fails with the outcome in the message.
        return (outcome as? Outcome.Value)?.value ?: throw AssertionError("no banks: $outcome")
    }

    @Test
    fun theLastUsedBankIsMarkedOnlyWhileAllItsKeysAreStored() {
        // Only Bank Two has a web client, marked active with a lowercase "true".
        BillingBackendStandIn.setNspkMembers("qr", listOf(
            JSONObject().put("schema", "bank100000000001").put("bank_name", "Bank One").put("logo_url", "https://banks.example/1.png"),
            JSONObject().put("schema", "bank100000000002").put("bank_name", "Bank Two").put("logo_url", "https://banks.example/2.png")
                .put("web_client_url", "https://web.bank-two.example/").put("is_web_client_active", "true"),
        ))
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("sbp-use-case", Context.MODE_PRIVATE)
        // commit writes synchronously, so all four keys are stored before the use case reads them.
        preferences.edit()
            .putString("com.yandex.payment.LAST_USED_BANK_NAME", "Bank Two")
            .putString("com.yandex.payment.LAST_USED_BANK_SCHEME", "bank100000000002")
            .putString("com.yandex.payment.LAST_USED_BANK_ICON_URI", "https://banks.example/2.png")
            .putString("com.yandex.payment.LAST_USED_BANK_WEB_CLIENT_URI", "https://web.bank-two.example/")
            .commit()

        val listed = banks(preferences)
        assertEquals(listOf("Bank One", "Bank Two"), listed.map { it.name })
        // Bank Two is marked because its scheme matches the stored scheme.
        assertEquals(listOf(false, true), listed.map { it.isLastUsedBank })
        // Each logo comes from the directory entry.
        assertEquals(listOf("https://banks.example/1.png", "https://banks.example/2.png"), listed.map { it.logoUri })
        // Lowercase "true" counts as active; a missing flag counts as inactive.
        assertEquals(listOf(false, true), listed.map { it.isWebClientActive })
        // Neither bank is marked as needing its app installed.
        assertEquals(listOf(false, false), listed.map { it.needInstallApp })

        // Without the web client's key the stored bank is not read at all.
        preferences.edit().remove("com.yandex.payment.LAST_USED_BANK_WEB_CLIENT_URI").commit()
        // With one of the four keys removed, neither bank is marked, even though the stored scheme
        // still matches.
        assertEquals(listOf(false, false), banks(preferences).map { it.isLastUsedBank })
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun sbpTokensWithThePlaceholderLogoGetTheirBanksLogo() {
        // The directory names Bank One "Bank One Online", so a token's bank name has to be found
        // within the directory's name.
        BillingBackendStandIn.setNspkMembers("sub", listOf(
            JSONObject().put("schema", "bank100000000001").put("bank_name", "Bank One Online").put("logo_url", "https://banks.example/1.png"),
            JSONObject().put("schema", "bank100000000002").put("bank_name", "Bank Two").put("logo_url", "https://banks.example/2.png"),
        ))
        // In order: a placeholder token the directory names, a token with its own logo, a
        // placeholder token for a bank absent from the directory, and a card that is not an SBP
        // token.
        val items = listOf(
            SbpItem("sbp_token", "Bank One", "logo/UnknownBank.png"),
            SbpItem("sbp_token", "Bank Two", "https://banks.example/own.png"),
            SbpItem("sbp_token", "Bank Nine", "logo/UnknownBank.png"),
            SbpItem("card", "Bank Two", "logo/UnknownBank.png"),
        )
        var filled: SelectState? = null
        GlobalScope.launch(Dispatchers.IO) {
            // SbpLogoCallback resumes the coroutine with the filled state, which starts from a
            // SelectState of the same items.
            filled = suspendCoroutine { api.loadSbpTokens(SbpLogoCallback(items, it, SelectState(items))) }
        }
        val end = System.currentTimeMillis() + 15_000
        while (filled == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // Only the placeholder of a token whose bank the directory names (by part of its name) is replaced.
        assertEquals(listOf("https://banks.example/1.png", "https://banks.example/own.png", "logo/UnknownBank.png", "logo/UnknownBank.png"),
            filled?.items?.map { it.logo })
    }
}
