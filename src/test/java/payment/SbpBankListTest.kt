/*
 * Loads the SBP bank lists through BankAppsProvider over the NSPK API built by
 * PaymentComponentsFactory, with BillingBackendStandIn serving the bank directory. setUp resets
 * the backend and builds a new API and provider for each test; requests pass through unchanged.
 * Each test sets the directory's members, loads a list through the callback-to-value helper load,
 * and checks the mapped banks. The installed-banks test also installs packages and resolvable
 * activities on Robolectric's package manager, which decide which members appear and which
 * activity opens them.
 */
package payment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.impl.nspk.BankAppsProvider
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.common.resolve
import com.yandex.xplat.eventus.common.EventusEvent
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BankApp
import unnamed.HttpRequest
import unnamed.PaymentCallback
import unnamed.PaymentComponentsFactory
import unnamed.Promise
import unnamed.RequestInterceptor

/**
 * The SBP screens' bank list (BankAppsProvider over the NSPK client the SDK graph builds): the banks'
 * directory is the backends' stand-in; the list keeps each bank once with its web client and flags, and
 * the installed list names only members whose app is on the device, opened through the app's own
 * activity for the directory's QR link, else its launcher.
 */
@RunWith(RobolectricTestRunner::class)
class SbpBankListTest {
    private val events = mutableListOf<String>()
    /**
     * Traced promises record their event name only when they resolve, so a failed directory load
     * leaves no trace in events.
     */
    private val reporter = object : unnamed.PaymentEventReporter {
        override fun trackEvent(event: EventusEvent) {
            events += event.name
        }

        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise.map { events += event.name; it }
    }
    private lateinit var provider: BankAppsProvider

    @Before
    fun setUp() {
        BillingBackendStandIn.start()
        BillingBackendStandIn.reset()
        // The TESTING config is shared by the API and the provider.
        val config = LibraryBuildConfig(PaymentSdkEnvironment.TESTING)
        val factory = PaymentComponentsFactory()
        val noChange = object : RequestInterceptor {
            override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> = resolve(originalRequest)
        }
        val api = factory.createNspkBackendApi(Merchant("merchant-1"), config, ConsoleLoggingMode.DISABLED, noChange, reporter)
        provider = BankAppsProvider(RuntimeEnvironment.getApplication(), api, config, ConsoleLoggingMode.DISABLED, reporter)
    }

    /**
     * Builds one directory entry; putOpt leaves out null fields, so an omitted argument tests the
     * provider's default for that field.
     */
    private fun member(scheme: String, name: String, pkg: String? = null, web: String? = null, active: String? = null, binding: String? = null) =
        JSONObject().put("schema", scheme).put("bank_name", name).put("logo_url", "https://banks.example/$scheme.png")
            .putOpt("package_name", pkg).putOpt("web_client_url", web).putOpt("is_web_client_active", active).putOpt("sbp_token_binding_on", binding)

    /**
     * Turns a callback load into a return value, pumping the main looper for up to 15 s. If no
     * value arrived, it throws with the error, or with null after a timeout.
     */
    private fun <T> load(call: (PaymentCallback<T, PaymentKitError>) -> Unit): T {
        var value: T? = null
        var error: PaymentKitError? = null
        call(object : PaymentCallback<T, PaymentKitError> {
            override fun onSuccess(loaded: T) { value = loaded }
            override fun onError(failure: PaymentKitError) { error = failure }
        })
        val end = System.currentTimeMillis() + 15_000
        while (value == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return value ?: throw AssertionError("no bank list: $error")
    }

    @Test
    fun subscriptionBankListComesFromTheDirectoryOncePerBank() {
        // Two entries share Bank One's scheme; the second has none of the optional fields.
        BillingBackendStandIn.setNspkMembers("sub", listOf(
            member("bank100000000001", "Bank One", web = "https://web.bank-one.example/", active = "TRUE", binding = "false"),
            member("bank100000000001", "Bank One again"),
            member("bank100000000002", "Bank Two"),
        ))

        val banks = load<List<BankApp.Full>> { provider.getSubBankApps(it) }

        // The repeated scheme is dropped and its first entry kept, so "Bank One again" is not
        // listed.
        assertEquals(listOf("Bank One", "Bank Two"), banks.map { it.name })
        // The icon comes from the entry's logo_url.
        assertEquals(Uri.parse("https://banks.example/bank100000000001.png"), banks[0].iconUri)
        // A bank without a web client URL gets an empty string.
        assertEquals(listOf("https://web.bank-one.example/", ""), banks.map { it.webClientUrl })
        // The web client is off unless the directory says it is active; token binding is on unless it says not.
        assertEquals(listOf(true, false), banks.map { it.isWebClientActive })
        assertEquals(listOf(false, true), banks.map { it.tokenBindingOn })
        // One load records the members-loaded event exactly once.
        assertEquals(listOf("PaymentSDK.nspk_members_loaded"), events.filter { it.contains("nspk") })
    }

    /**
     * The activity's name is the package plus ".Main", and its label becomes the installed bank's
     * name.
     */
    private fun activity(pkg: String, label: String) = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = label }
    }

    @Test
    fun installedBanksAreTheDirectorysMembersOnTheDevice() {
        // Bank Four has no package name, so it cannot match any installed app.
        BillingBackendStandIn.setNspkMembers("qr", listOf(
            member("bank100000000001", "Bank One", pkg = "ru.bankone"),
            member("bank100000000002", "Bank Two", pkg = "ru.banktwo"),
            member("bank100000000003", "Bank Three", pkg = "ru.bankthree"),
            member("bank100000000004", "Bank Four"),
        ))
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // ru.bankone.mobile contains Bank One's package name, while org.other matches no member.
        listOf("ru.bankone.mobile", "ru.banktwo", "ru.bankthree", "org.other").forEach { pkg ->
            pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg } })
        }
        // Bank One's app (its package contains the member's) opens the directory's QR link itself.
        val qr = Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.nspk.ru/")).addCategory(Intent.CATEGORY_BROWSABLE)
        pm.addResolveInfoForIntent(qr, activity("ru.bankone.mobile", "Bank One QR"))
        // Bank Two's app has only its launcher; Bank Three's has neither, so it cannot be opened.
        pm.addResolveInfoForIntent(Intent().setPackage("ru.banktwo").addCategory(Intent.CATEGORY_LAUNCHER), activity("ru.banktwo", "Bank Two app"))

        val banks = load<List<BankApp.Installed>> { provider.getInstalledBankInfo(it) }

        // Order is not checked, so the pairs are compared as a set. Bank Three is installed but
        // has neither activity, and Bank Four has no package, so both are absent.
        assertEquals(setOf("bank100000000001" to "Bank One QR", "bank100000000002" to "Bank Two app"), banks.map { it.scheme to it.name }.toSet())
        // Bank One is opened through the QR link's activity, not through a launcher.
        assertEquals("ru.bankone.mobile.Main", banks.single { it.scheme == "bank100000000001" }.resolveInfo.activityInfo.name)
    }
}
