/*
 * Runs one payment on a plain screen. onCreate builds a vertical column holding a status text and
 * three containers: the 3-DS page, the licence and the SBP screen. It then checks the process-wide
 * component, hands it challengeHost and calls onReady, which reads the token, the optional method
 * and the order from the intent and calls pay. pay creates a coordinator, initialises the payment
 * and picks a method. payWith first passes through the licence screen when the settings carry a
 * licence URL, then either opens the SBP fragment or pays through the coordinator. The licence's
 * pay action, kept in payAfterLicence, resumes payWith exactly once, and subclasses override
 * onReady while reusing pay.
 */
package com.yandex.payment.sdk.ui.payment

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentToken
import androidx.fragment.app.Fragment
import com.yandex.payment.divkit.license.DKLicenseFragment
import com.yandex.payment.sdk.ui.BaseActivity
import com.yandex.payment.sdk.ui.CommonFactory
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.ui.payment.sbp.SbpFragment
import com.yandex.payment.sdk.ui.payment.sbp.SbpViewModel
import unnamed.PaymentEventReporter
import unnamed.LegalDetailsFragmentDependencies
import unnamed.MutableLiveEvent
import unnamed.PaddingProvider
import unnamed.PaymentScreenActions
import unnamed.ResourceStringResolver
import unnamed.ScreenHost
import unnamed.StringResolver
import unnamed.PaymentCallback
import unnamed.PaymentFacade
import unnamed.PaymentCoordinatorFactory
import unnamed.PaymentPollingHolder
import unnamed.PaymentResult
import unnamed.ThreeDsDelegateProxy
import com.yandex.payment.sdk.model.PaymentCoordinator

/**
 * Pays a purchase token: starts the payment, pays it with the selected method (or the payer's
 * first saved method) and waits for the backend's final status. Paid: RESULT_OK; otherwise the
 * error comes back. A payment that carries a licence (the merchant's legal agreement) shows it
 * first (the server-driven licence screen) and pays once the payer closes it with its own action.
 */
open class PaymentActivity : BaseActivity() {
    /**
     * Protected so a subclass can move it into its own layout; it shows progress, each opened 3-DS
     * page URL and the final error message.
     */
    protected lateinit var statusView: TextView
    private lateinit var challengeContainer: android.widget.FrameLayout
    private lateinit var licenceContainer: android.widget.FrameLayout
    private lateinit var sbpContainer: android.widget.FrameLayout
    /**
     * Set only by showLicence and cleared by onPayClick before it runs, so a second pay click with
     * nothing waiting returns at once.
     */
    private var payAfterLicence: (() -> Unit)? = null
    /**
     * Once true, payWith skips the licence for the rest of this activity's life, which is what
     * lets the re-entered payWith call go on to pay.
     */
    private var licenceAccepted = false

    /** The screen as the inner screens see it: ready to pay; the licence's action pays. */
    private val screen = object : PaymentScreenActions {
        // The state stays at CommonFactory.Ready; nothing in this activity changes it.
        override val paymentUiState = MutableLiveEvent(CommonFactory.Ready)

        override fun onBack() = finishCancelled()

        override fun onClose() = finishCancelled()

        // The action is taken and cleared, and licenceAccepted is set, before pay() runs, so the
        // payWith it calls passes the licence check instead of showing the licence again; the
        // licence fragment is removed and the status text is made visible first.
        override fun onPayClick() {
            val pay = payAfterLicence ?: return
            payAfterLicence = null
            licenceAccepted = true
            supportFragmentManager.findFragmentByTag(TAG_LICENCE)?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            setContentVisible(true)
            pay()
        }

        override fun onPaymentStarted() = Unit

        override fun onRetry() = Unit
    }

    /** What the inner screens are hosted by: this screen's paddings, content and component. */
    private val screenHost = object : ScreenHost, LegalDetailsFragmentDependencies {
        // Each side is read from the window's decor view on every access, so the values follow the
        // current insets rather than a snapshot.
        override val navigator: PaddingProvider = object : PaddingProvider {
            override val left: Int get() = window.decorView.paddingLeft
            override val top: Int get() = window.decorView.paddingTop
            override val right: Int get() = window.decorView.paddingRight
            override val bottom: Int get() = window.decorView.paddingBottom
        }

        /** The plain screens have no bars of their own. */
        override fun setBarsVisible(isVisible: Boolean) = Unit

        override fun setContentVisible(isVisible: Boolean) = this@PaymentActivity.setContentVisible(isVisible)

        // Returns this host cast to the requested type when the host implements it, otherwise
        // null.
        override fun <T> findFragmentOfType(fragment: Fragment, clazz: Class<T>): T? =
            if (clazz.isInstance(this)) clazz.cast(this) else null

        override fun getComponent(): PaymentScreenActions = screen

        override fun eventReporter(): PaymentEventReporter = this@PaymentActivity.getComponent().eventReporter()

        override fun resourceProvider(): StringResolver = ResourceStringResolver(this@PaymentActivity)
    }

    /**
     * Only the status text is toggled; the three containers keep their visibility.
     */
    private fun setContentVisible(isVisible: Boolean) {
        statusView.visibility = if (isVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusView = TextView(this)
        // Each container gets a generated id because fragment transactions add fragments into a
        // container by its view id.
        challengeContainer = android.widget.FrameLayout(this).apply { id = android.view.View.generateViewId() }
        licenceContainer = android.widget.FrameLayout(this).apply { id = android.view.View.generateViewId() }
        sbpContainer = android.widget.FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(statusView)
            addView(challengeContainer)
            addView(licenceContainer)
            addView(sbpContainer)
        })
        // The component lives in the process; without it nothing can be paid, so the screen closes
        // with an illegal-state error before any intent extra is read.
        if (!hasComponent()) {
            finishWithError(PaymentKitError.illegalState("The payment was not created in this process"))
            return
        }
        // Registered before onReady starts paying, so 3-DS requests raised during the payment
        // reach challengeHost; onDestroy undoes this.
        getComponent().challengeHost = challengeHost
        onReady()
    }

    /** The payment's challenges as the coordinator's payer gets them (its delegate is attached per attempt). */
    private val paymentCallbacksHolder = ThreeDsDelegateProxy()

    /** The backend's 3-DS requests go to the coordinator's challenge holder. */
    private val challengeHost = object : unnamed.PaymentCallbacks {
        // Both calls only forward to paymentCallbacksHolder, the proxy every coordinator made by
        // pay is created with; they do not touch the views.
        override fun show3ds(url: android.net.Uri) = paymentCallbacksHolder.onUrl(url)

        override fun hide3ds() = paymentCallbacksHolder.onFinished()
    }

    /** The bank's 3-DS page opens over the screen while the backend asks for it. */
    private val challengePage = object {
        fun show3ds(url: android.net.Uri) {
            // Any page already shown is removed first, so at most one fragment tagged TAG_3DS sits
            // in challengeContainer; state-loss commits let this run from payment callbacks after
            // the state was saved.
            supportFragmentManager.findFragmentByTag(TAG_3DS)?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            val page = com.yandex.payment.sdk.ui.common.ThreeDsWebViewFragment.newInstance(
                object : unnamed.NavigationScope {
                    override fun onPageOpened(url: String) {
                        // Each page the web view opens is mirrored in the status text.
                        statusView.text = url
                    }
                },
                url.toString(),
                getComponent().environment(),
            )
            supportFragmentManager.beginTransaction().add(challengeContainer.id, page, TAG_3DS).commitAllowingStateLoss()
        }

        fun hide3ds() {
            // Does nothing when no 3-DS page is present.
            supportFragmentManager.findFragmentByTag(TAG_3DS)?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        }
    }

    override fun onDestroy() {
        // Unregisters only if the component still holds this activity's host, so a newer screen
        // that registered its own host keeps it.
        if (hasComponent() && getComponent().challengeHost === challengeHost) getComponent().challengeHost = null
        super.onDestroy()
    }

    /** Starts the screen's work once its component is there: here, paying the token. */
    protected open fun onReady() {
        // A missing token ends the screen with an error. A missing order falls back to one built
        // from the token's value with null as its second argument. A missing method is passed on
        // as null, so pay picks one itself.
        @Suppress("DEPRECATION")
        val token = intent.getParcelableExtra<PaymentToken>(EXTRA_PAYMENT_TOKEN)
            ?: return finishWithError(PaymentKitError.illegalState("No payment token"))
        @Suppress("DEPRECATION")
        val selected = intent.getParcelableExtra<PaymentMethod>(EXTRA_SELECTED_METHOD)
        @Suppress("DEPRECATION")
        val order = intent.getParcelableExtra<OrderInfo>(EXTRA_ORDER_INFO) ?: OrderInfo(token.value, null)
        pay(token, order, selected)
    }

    /** The payment is started and paid through the SDK's payment coordinator. */
    protected fun pay(token: PaymentToken, order: OrderInfo, selected: PaymentMethod?) {
        val api = getComponent().paymentApi()
        // The operation is checked once initPayment succeeds; if it was cancelled by then, no
        // method is paid and the screen stays as it is.
        val operation = getComponent().paymentController().start()
        statusView.text = "Paying…"
        // Each pay call builds a fresh coordinator and polling holder, while the challenge proxy
        // is shared by all of them.
        val coordinator = PaymentCoordinatorFactory(token, order).createCoordinator(api, paymentCallbacksHolder, PaymentPollingHolder())
        coordinator.initPayment(false, object : PaymentCallback<PaymentFacade.PaymentProcess, PaymentKitError> {
            override fun onSuccess(value: PaymentFacade.PaymentProcess) {
                if (operation.isCancelled) return
                if (selected != null) payWith(coordinator, value, selected) else {
                    // With no selection, the first card or saved SBP token in the process's list
                    // is used, and other kinds are skipped; for example, [Sbp, Card, SbpToken]
                    // picks the Card.
                    val method = value.getPaymentMethods().firstOrNull { it is PaymentMethod.Card || it is PaymentMethod.SbpToken }
                    if (method == null) finishWithError(PaymentKitError.illegalState("The payer has no saved payment method"))
                    else payWith(coordinator, value, method)
                }
            }

            override fun onError(error: PaymentKitError) = finishWithError(error)
        })
    }

    private fun payWith(coordinator: PaymentCoordinator, process: PaymentFacade.PaymentProcess, method: PaymentMethod) {
        // A licence URL holds the payment until it is accepted: this call is wrapped and stored by
        // showLicence, and onPayClick re-enters it with licenceAccepted set. The UI thread is used
        // because fragment transactions and views must be touched there.
        if (process.getPaymentSettings().licenseUrl != null && !licenceAccepted) {
            runOnUiThread { showLicence { payWith(coordinator, process, method) } }
            return
        }
        // The token's value is recorded once the licence check has passed, for SBP and coordinator
        // payments alike.
        getComponent().historyService().add(intent.getParcelableExtra<PaymentToken>(EXTRA_PAYMENT_TOKEN)?.value.orEmpty())
        // Plain SBP maps to SbpOperation.Pay and a new SBP token to NewTokenPay, and both continue
        // on the SBP screen; a saved SbpToken goes to payWithMethod below like a card.
        if (method == PaymentMethod.Sbp || method == PaymentMethod.NewSbpToken) {
            runOnUiThread { showSbp(coordinator, if (method == PaymentMethod.Sbp) SbpOperation.Pay else SbpOperation.NewTokenPay) }
            return
        }
        coordinator.payWithMethod(method, {}, intent.getStringExtra(EXTRA_EMAIL), object : PaymentCallback<PaymentResult, PaymentKitError> {
            override fun onSuccess(value: PaymentResult) {
                // Redirect opens the bank's 3-DS page and Finished closes it. Polling counts as
                // paid and closes the screen through finishWithData with no data. Any other result
                // changes nothing.
                when (value) {
                    is PaymentResult.Redirect -> challengePage.show3ds(android.net.Uri.parse(value.url))
                    PaymentResult.Finished -> challengePage.hide3ds()
                    is PaymentResult.Polling -> {
                        statusView.text = "Paid"
                        finishWithData(null)
                    }
                    else -> Unit
                }
            }

            override fun onError(error: PaymentKitError) {
                // The error's message is shown before the screen closes with that error.
                statusView.text = error.message
                finishWithError(error)
            }
        })
    }

    /**
     * A payment by SBP goes on on the SBP screen (the first commit's PaymentScreen.showSbpOperation):
     * the payer picks the bank there, whose app gets the payment's link; paid, the screen closes with it.
     */
    private fun showSbp(coordinator: PaymentCoordinator, operation: SbpOperation) {
        // A finishing screen adds no fragment, so a late payment callback leaves nothing behind.
        if (isFinishing) return
        statusView.text = ""
        // The fragment builds the view model through this factory, sharing this coordinator so the
        // SBP screen continues the same payment. Its finish callback treats null as paid and
        // anything else as the error to close with.
        val fragment = SbpFragment({
            SbpViewModel(
                getComponent().paymentApi(), coordinator, intent.getStringExtra(EXTRA_EMAIL), operation,
                getSharedPreferences(SBP_PREFERENCES, MODE_PRIVATE), null, getComponent().eventReporter(),
            )
        }) { error -> if (error == null) finishWithData(null) else finishWithError(error) }
        supportFragmentManager.beginTransaction().add(sbpContainer.id, fragment, TAG_SBP).commitAllowingStateLoss()
    }

    private fun showLicence(pay: () -> Unit) {
        if (isFinishing) return
        // The stored action replaces any earlier one; the licence fragment gets screenHost, whose
        // component's onPayClick later runs it.
        payAfterLicence = pay
        val licence = DKLicenseFragment.newInstance()
        licence.setCallbacks(screenHost)
        supportFragmentManager.beginTransaction().add(licenceContainer.id, licence, TAG_LICENCE).commitAllowingStateLoss()
    }

    private companion object {
        /**
         * Tags used to find and remove the 3-DS page and the licence; SBP_PREFERENCES names the
         * private preferences file handed to the SBP view model.
         */
        const val TAG_3DS = "com.yandex.payment.sdk.ui.THREE_DS"
        const val TAG_LICENCE = "com.yandex.payment.sdk.ui.LICENCE"
        const val TAG_SBP = "com.yandex.payment.sdk.ui.SBP"
        const val SBP_PREFERENCES = "com.yandex.payment.sdk.SBP"
    }
}
