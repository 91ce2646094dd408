package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.Acquirer
import com.yandex.xplat.payment.sdk.InstanceTypeForAnalytics
import java.util.concurrent.ConcurrentHashMap

/** The theme's style resources. */
object ThemeStyles {
    val light: Int = com.yango.driver.beta.R.style.PaymentSdk_Light
    val dark: Int = com.yango.driver.beta.R.style.PaymentSdk_Dark
    val system_theme: Int = com.yango.driver.beta.R.style.Messaging_Theme_System
    val light_theme: Int = com.yango.driver.beta.R.style.Messaging_Theme_Light
    val dark_theme: Int = com.yango.driver.beta.R.style.Messaging_Theme_Dark
    val accountSlabTheme: Int = com.yango.driver.beta.R.style.Passport_Theme_AccountSlab
}

/** The theme that the SDK's screens use, set by the host before it opens them. */
object ThemeStorage {
    @Volatile
    var theme: TrackerFactory? = null
        private set

    fun setTheme(theme: TrackerFactory) {
        this.theme = theme
    }
}

/** An SDK event for the host's listener. */
class Event(val name: String, val params: Map<String, Any?>)

/** The host's event listeners, by the key each RegularPayment passes to its screens. */
object EventListenerStorage {
    private val listeners = ConcurrentHashMap<String, EventListener>()

    fun addListener(key: String, listener: EventListener) {
        listeners[key] = listener
    }

    fun getListener(key: String): EventListener? = listeners[key]
}

/**
 * Broadcasts inside the app's own process, to receivers registered here (the SDK screens listen for
 * their dismiss action). Receivers run on the main thread.
 */
class LocalBroadcaster private constructor() {
    private val receivers = mutableListOf<Pair<BroadcastReceiver, IntentFilter>>()
    private lateinit var context: Context

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        synchronized(receivers) { receivers.add(receiver to filter) }
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        synchronized(receivers) { receivers.removeAll { it.first === receiver } }
    }

    fun sendBroadcast(intent: Intent): Boolean {
        val matching = synchronized(receivers) {
            receivers.filter { it.second.hasAction(intent.action) }.map { it.first }
        }
        if (matching.isEmpty()) return false
        Handler(Looper.getMainLooper()).post { matching.forEach { it.onReceive(context, intent) } }
        return true
    }

    companion object {
        private val instance = LocalBroadcaster()

        fun getInstance(context: Context): LocalBroadcaster = instance.also { it.context = context.applicationContext }
    }
}

/** The payments made through this process, newest last. */
class HistoryService {
    private val entries = mutableListOf<String>()

    fun add(purchaseToken: String) {
        synchronized(entries) { entries.add(purchaseToken) }
    }

    fun all(): List<String> = synchronized(entries) { entries.toList() }
}

/** The id a payment method is reported under; null for the methods that have none. */
fun PaymentMethod.toMethodId(): String? = when (this) {
    is PaymentMethod.Card -> id
    is PaymentMethod.SbpToken -> id
    is PaymentMethod.YandexBank -> id
    PaymentMethod.Cash -> "cash"
    PaymentMethod.GooglePay -> "google_pay"
    PaymentMethod.Sbp -> "sbp_qr"
    PaymentMethod.NewSbpToken -> "new_sbp_token"
    PaymentMethod.TinkoffCredit -> "tinkoff_credit"
    PaymentMethod.Split -> "split"
    PaymentMethod.NewCard -> null
}

/** Where to send the payer to bind an SBP token: the bank's form. */
class SbpRedirect(val formUrl: Uri, val qrcId: String?)


/** The host's hooks for a payment: 3-DS/challenge pages to open and close. */
interface PaymentCallbacks {
    fun show3ds(url: Uri)
    fun hide3ds()
}

/** Hands Google Pay's token request to the host (Google Pay itself is outside the SDK). */
interface GooglePayHandler {
    fun requestToken(orderDetails: com.yandex.payment.sdk.core.data.OrderDetails, completion: PaymentCallback<com.yandex.payment.sdk.core.data.GooglePayToken, PaymentKitError>)
}

/** What a checkout session tells the host. */
interface PaymentSessionListener {
    fun onPaymentStarted()
    fun onOpenUrl(url: Uri)
    fun onPaymentFinished()
    fun onPaymentCancelled()
}

/** The analytics context of a payment (acquirer, order, amounts...). */
interface PaymentEnvironment {
    fun setAcquirer(value: Acquirer?)
    fun setOrderId(value: String)
    fun setMerchantName(value: String)
    fun setPaymentAmounts(total: String, card: String?, currency: String)
    fun setSelectedBank(value: String?)
    fun setInstanceType(id: String, type: InstanceTypeForAnalytics)
    fun setOperationType(value: String)
    fun setBankPackage(value: String)
    fun setAuthMethod(value: String)
    fun setPurchaseToken(value: String)
    fun setInitTime(value: String)
}

/** Starts checkout sessions (the headless API) for one environment. */
class PaymentKitProvider(private val context: Context, private val environment: PaymentSdkEnvironment) {
    fun newSessionBuilder(): SessionBuilder = SessionBuilder()

    inner class SessionBuilder {
        private var payer: Payer? = null
        private var merchant: Merchant? = null
        private var listener: PaymentSessionListener? = null

        fun setPayer(payer: Payer) = apply { this.payer = payer }
        fun setMerchant(merchant: Merchant) = apply { this.merchant = merchant }
        fun setListener(listener: PaymentSessionListener) = apply { this.listener = listener }

        fun build(): PaymentFacade {
            val sessionListener = listener
            return PaymentFacade.PaymentApiBuilder(context, environment, ConsoleLoggingMode.AUTOMATIC, MetricaInitMode.PAYMENT_SDK_API)
                .withPayer(payer ?: throw IllegalArgumentException("Provide Payer parameter"))
                .withMerchant(merchant ?: throw IllegalArgumentException("Provide Merchant parameter"))
                .withCallbacks(object : PaymentCallbacks {
                    override fun show3ds(url: Uri) {
                        sessionListener?.onOpenUrl(url)
                    }

                    override fun hide3ds() = Unit
                })
                .build()
        }
    }
}

/** Which method kinds the API lists (stored cards, cash, SBP...). */
class PaymentMethodsFilters(val filter: PaymentMethodsFilter, val sbpEnabled: Boolean) {
    fun accepts(method: PaymentMethod): Boolean = when (method) {
        is PaymentMethod.Card -> !filter.isStoredCardHidden
        is PaymentMethod.SbpToken, PaymentMethod.Sbp, PaymentMethod.NewSbpToken -> sbpEnabled && !filter.isSBPHidden
        is PaymentMethod.YandexBank -> !filter.isYandexBankHidden
        PaymentMethod.Cash -> !filter.isCashHidden
        PaymentMethod.GooglePay -> !filter.isGooglePayHidden
        PaymentMethod.Split -> !filter.isSplitHidden
        PaymentMethod.NewCard, PaymentMethod.TinkoffCredit -> true
    }

    companion object {
        fun build(filter: PaymentMethodsFilter, sbpEnabled: Boolean) = PaymentMethodsFilters(filter, sbpEnabled)
    }
}

/** Adds no tokens: requests go as they are. */
class DefaultRequestInterceptor : RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> = resolve(originalRequest)
}

/** Writes the SDK's analytics to the log (the analytics service is outside the app). */
class MetricsEventSink : AnalyticsReporter {
    override fun reportEvent(event: Pair<String, Map<String, Any?>?>) {
        android.util.Log.d("PaymentSdkMetrics", "${event.first} ${event.second.orEmpty()}")
    }

    override fun reportError(name: String?, e: Throwable?) {
        android.util.Log.w("PaymentSdkMetrics", name.orEmpty(), e)
    }
}

/**
 * Where the SDK's backends are when the environment's own hosts are not used: set to point the
 * SDK at a server on this machine.
 */
object PaymentBackendSettings {
    @Volatile
    var mobpaymentUrl: String? = null

    @Volatile
    var diehardUrl: String? = null

    /** The server that sends the screens' layouts (POST render). */
    @Volatile
    var divkitUrl: String? = null

    /** The SBP banks' directory (NSPK). */
    @Volatile
    var nspkUrl: String? = null

    /** Milliseconds between payment status checks, and how long to wait for a final status. */
    @Volatile
    var pollingIntervalMs: Long = 1000

    @Volatile
    var pollingTimeoutMs: Long = 60_000

    /**
     * Set from the command line: -Dpayment.mobpayment.url / -Dpayment.diehard.url / -Dpayment.nspk.url name the hosts;
     * -Dpayment.backend=standin starts the backends' stand-in on this machine and uses it.
     */
    init {
        System.getProperty("payment.mobpayment.url")?.let { mobpaymentUrl = it }
        System.getProperty("payment.diehard.url")?.let { diehardUrl = it }
        System.getProperty("payment.divkit.url")?.let { divkitUrl = it }
        System.getProperty("payment.nspk.url")?.let { nspkUrl = it }
        if (System.getProperty("payment.backend") == "standin") {
            val standIn = Class.forName("payment.BillingBackendStandIn")
            standIn.getMethod("start").invoke(standIn.getField("INSTANCE").get(null))
        }
    }
}
