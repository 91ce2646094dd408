/*
 * Builds the bind form in code, places the NFC scanner fragment under it, and on the button checks
 * the entry, then binds it through CardBinder. In onCreate the fragment attach listener is added
 * before super.onCreate, so a scanner restored from saved state gets its callbacks. The scanner is
 * shown only once the component is known to exist. The scanner's container id is saved so a
 * restored fragment finds its container again.
 */
package com.yandex.payment.sdk.ui.bind

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.ui.BaseActivity
import com.yango.driver.beta.R
import unnamed.CardBinder

/**
 * The bind card form: number, expiry (MM/YY) and CVV. The entry is checked by the card rules
 * (Luhn, the payment system's lengths, the expiry date) before anything goes to the card backend;
 * a failed check is shown and the form stays open. Bound: RESULT_OK with the bound card.
 */
open class BindCardActivity : BaseActivity() {
    lateinit var numberInput: EditText
    lateinit var expiryInput: EditText
    lateinit var cvvInput: EditText
    lateinit var bindButton: Button
    lateinit var errorView: TextView
    private lateinit var nfcContainer: android.widget.FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // A scanner restored with the screen is created inside super.onCreate and needs its
        // callbacks then, so every scanner gets them as it attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is com.yandex.payment.sdk.nfcscanner.NfcScannerFragment && hasComponent()) {
                val reporter = getComponent().eventReporter()
                fragment.setCallbacks(object : unnamed.EventReporterProvider {
                    override val eventReporter = reporter
                })
            }
        }
        super.onCreate(savedInstanceState)
        numberInput = EditText(this).apply { id = R.id.paymentsdk_card_number; setHint(R.string.paymentsdk_card_number_hint) }
        expiryInput = EditText(this).apply { id = R.id.paymentsdk_card_expiry; setHint(R.string.paymentsdk_card_expiry_hint) }
        cvvInput = EditText(this).apply {
            id = R.id.paymentsdk_card_cvv
            setHint(R.string.paymentsdk_card_cvv_hint)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        errorView = TextView(this)
        bindButton = Button(this).apply { text = "Bind"; setOnClickListener { submit() } }
        // A restored scanner goes back into the container with the id saved in
        // onSaveInstanceState, so that id is reused. 0 means nothing was saved, and a new id is
        // generated.
        val nfcContainerId = savedInstanceState?.getInt(NFC_CONTAINER_ID_KEY, 0)?.takeIf { it != 0 } ?: android.view.View.generateViewId()
        nfcContainer = android.widget.FrameLayout(this).apply { id = nfcContainerId }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(numberInput, expiryInput, cvvInput, bindButton, errorView, nfcContainer).forEach { addView(it) }
        })
        // Without a component the screen closes with an error after the views exist, and the
        // scanner is never added.
        if (!hasComponent()) return finishWithError(PaymentKitError.illegalState("The payment was not created in this process"))
        showNfcScanner()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(NFC_CONTAINER_ID_KEY, nfcContainer.id)
    }

    /** The NFC card scan under the form: a card read fills the number and the expiry. */
    private fun showNfcScanner() {
        // After a restore the fragment manager already holds the scanner under NFC_TAG, so it is
        // reused instead of a second one being added.
        val restored = supportFragmentManager.findFragmentByTag(NFC_TAG) as? com.yandex.payment.sdk.nfcscanner.NfcScannerFragment
        val scanner = restored ?: com.yandex.payment.sdk.nfcscanner.NfcScannerFragment()
        // The listener is tied to this activity's lifecycle, so it is registered again on each
        // create; results reach it by NFC_REQUEST_KEY.
        supportFragmentManager.setFragmentResultListener(NFC_REQUEST_KEY, this) { _, bundle ->
            @Suppress("DEPRECATION")
            val card = bundle.getParcelable<com.yandex.payment.sdk.nfcscanner.NfcResult>(NFC_BUNDLE_KEY) ?: return@setFragmentResultListener
            numberInput.setText(card.cardNumber)
            expiryInput.setText(card.date)
        }
        if (restored == null) {
            // commitAllowingStateLoss lets the add go through even if the state was already saved.
            supportFragmentManager.beginTransaction().add(nfcContainer.id, scanner, NFC_TAG).commitAllowingStateLoss()
        }
    }

    private companion object {
        const val NFC_TAG = "com.yandex.payment.sdk.ui.bind.NFC"
        const val NFC_REQUEST_KEY = "nfc_fragment_request_key"
        const val NFC_BUNDLE_KEY = "nfc_fragment_bundle_key"
        const val NFC_CONTAINER_ID_KEY = "com.yandex.payment.sdk.ui.bind.NFC_CONTAINER_ID"
    }

    private fun submit() {
        val component = getComponent()
        // The binder is built on each submit from the component's payer, merchant and region.
        val binder = CardBinder(component.payer, component.merchant, component.additionalSettings.regionId)
        val problem = binder.validate(numberInput.text.toString(), expiryInput.text.toString(), cvvInput.text.toString())
        if (problem != null) {
            errorView.text = problem
            return
        }
        errorView.text = ""
        // The button stays disabled while the bind runs, so a second tap can't start another bind.
        // Only the error path enables it again, because success closes the screen.
        bindButton.isEnabled = false
        // Both bind callbacks switch to the UI thread before touching views or finishing.
        binder.bind(numberInput.text.toString(), expiryInput.text.toString(), cvvInput.text.toString()).then({ card: BoundCard ->
            runOnUiThread { finishWithData(card) }
        }, { error ->
            runOnUiThread {
                bindButton.isEnabled = true
                errorView.text = error.message
            }
        })
    }
}
