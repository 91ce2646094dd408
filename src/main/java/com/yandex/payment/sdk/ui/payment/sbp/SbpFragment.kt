/*
 * Hosts the SBP flow inflated from SbpScreenBinding. onCreateView builds the view model through
 * the given factory, wires the screen's buttons to it and observes two of its streams. The
 * view-state stream drives render, which makes one of four containers visible (empty loading, bank
 * list, info or error) or reports success through onFinished. The open-bank stream drives
 * openBank, which starts the bank's intent, falls back to the web intent, and tells the view model
 * whether anything was launched.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yandex.payment.sdk.core.data.PaymentKitError
import unnamed.SbpScreenBinding

/**
 * The SBP screen (what PaymentFragmentFactory.createSbpFragment names; written from SbpViewModel and
 * SbpScreenView): shows the model's states, a row per bank, and opens the bank the payer taps with
 * the payment's link (the bank's app, else its web client). [onFinished] gets null once the bank's
 * payment is through (or the token bound).
 */
internal class SbpFragment(
    private val createViewModel: () -> SbpViewModel,
    private val onFinished: (PaymentKitError?) -> Unit,
) : Fragment() {
    /**
     * Both fields are set in onCreateView, so each new view gets a new view model from the
     * factory; render and openBank read them.
     */
    private lateinit var viewModel: SbpViewModel
    private lateinit var screen: SbpScreenView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen = SbpScreenView.SbpScreenViewImpl(SbpScreenBinding.inflate(inflater, container, false))
        this.screen = screen
        viewModel = createViewModel()
        // Both choose-bank buttons retry loading the list, and both open-payment buttons resume
        // opening the chosen bank.
        screen.chooseBankContainer.showMoreButton.setOnClickListener { viewModel.showFullBankList() }
        screen.errorContainer.chooseBankButton.setOnClickListener { viewModel.retryLoad() }
        screen.errorContainer.retryOpenBankButton.setOnClickListener { viewModel.resumeBankOpening() }
        screen.loadingContainer.openPaymentButton.setOnClickListener { viewModel.resumeBankOpening() }
        screen.loadingContainer.chooseBankButton.setOnClickListener { viewModel.retryLoad() }
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and arrive
        // again for the next view.
        viewModel.getViewState().observe(viewLifecycleOwner) { render(it) }
        viewModel.getOpenBankEvents().observe(viewLifecycleOwner) { openBank(it) }
        return screen.root
    }

    /**
     * The match is by identity, so a root that is not one of the four leaves all of them hidden.
     */
    private fun show(visible: View) {
        listOf(screen.errorContainer.root, screen.loadingContainer.root, screen.chooseBankContainer.root, screen.emptyLoadingContainer.root)
            .forEach { it.visibility = if (it === visible) View.VISIBLE else View.GONE }
    }

    private fun render(state: SbpViewModel.SbpState) {
        // TextState and BoundTokenState end the screen with onFinished(null), which
        // PaymentActivity treats as paid; the other states only switch containers.
        when (state) {
            SbpViewModel.SbpState.Loading -> show(screen.emptyLoadingContainer.root)
            is SbpViewModel.SbpState.BanksLoaded -> {
                val list = screen.chooseBankContainer.bankList
                // The rows are rebuilt from scratch on every BanksLoaded, for example when
                // showFullBankList delivers a longer list.
                list.removeAllViews()
                state.banks.forEachIndexed { position, bank ->
                    list.addView(TextView(requireContext()).apply {
                        text = bank.name
                        setOnClickListener {
                            // The tap first selects the bank's scheme with its position and then
                            // reports the click with the same position, which is the row's index
                            // in this state's list.
                            viewModel.selectBank(bank.scheme, position)
                            viewModel.onBankClick(position)
                        }
                    })
                }
                screen.chooseBankContainer.showMoreButton.visibility = if (state.showMoreButton) View.VISIBLE else View.GONE
                screen.chooseBankContainer.footer.visibility = if (state.showFooter) View.VISIBLE else View.GONE
                show(screen.chooseBankContainer.root)
            }
            is SbpViewModel.SbpState.InfoState -> {
                val loading = screen.loadingContainer
                loading.loadingTitle.setText(state.titleRes)
                loading.openPaymentButton.visibility = if (state.showRetryOpenBank) View.VISIBLE else View.GONE
                // A null infoCardTextRes hides the card and leaves its previous text unchanged.
                loading.infoCard.visibility = if (state.infoCardTextRes != null) View.VISIBLE else View.GONE
                state.infoCardTextRes?.let { loading.infoCard.setText(it) }
                show(loading.root)
            }
            is SbpViewModel.SbpState.ErrorState -> {
                screen.errorContainer.errorTitle.setText(state.titleRes)
                screen.errorContainer.errorDescription.setText(state.descriptionRes)
                show(screen.errorContainer.root)
            }
            is SbpViewModel.SbpState.TextState, is SbpViewModel.SbpState.BoundTokenState -> onFinished(null)
        }
    }

    /** The bank's app takes the link; without it, the bank's web client where it has one. */
    private fun openBank(data: SbpViewModel.OpenBankData) {
        // The local intent is tried first. An ActivityNotFoundException falls back to webIntent,
        // and a missing web intent, or one nothing can open, yields false.
        val launched = try {
            requireActivity().startActivity(data.localIntent)
            true
        } catch (e: ActivityNotFoundException) {
            data.webIntent?.let {
                try {
                    requireActivity().startActivity(it)
                    true
                } catch (e: ActivityNotFoundException) {
                    false
                }
            } ?: false
        }
        // Any launch, even through the web intent, is reported as an opened bank app;
        // onPaymentResult gets true or false in every case.
        if (launched) viewModel.reportBankAppOpened()
        viewModel.onPaymentResult(launched)
    }
}
