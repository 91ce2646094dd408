/*
 * Shows a progress screen while a payment goes on and passes the view model's states and 3-D
 * Secure challenge events to the host through Callbacks. The host calls setCallbacks first.
 * onCreate then uses the callbacks to build a ContinuePaymentViewModel through the private
 * factory. onViewCreated observes the view model's state and result streams, links the exit button
 * to the activity-scoped presenter, and hides the host's own progress indicator. renderState and
 * handleEvent turn each emitted value into calls on the host.
 */
package com.yandex.payment.sdk.ui.payment.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.ui.view.ProgressResultView
import unnamed.BaseBindingFragment
import unnamed.PaymentScreenConfigHolder
import unnamed.ContinueBinding
import unnamed.Navigation2
import unnamed.PaymentScreenPresenter
import unnamed.PaymentPollingHolder
import unnamed.StateRenderer
import unnamed.ThemeAttrs
import unnamed.ThreeDsDelegateProxy
import unnamed.resolveBoolean

internal class ContinuePaymentFragment : BaseBindingFragment<ContinueBinding>() {

    /**
     * Implemented by the host. The two getters supply the holders the view model is built from,
     * and every other method is a UI action that this fragment triggers.
     */
    interface Callbacks {
        fun setProgressVisible(isVisible: Boolean)
        fun showError(error: PaymentKitError)
        fun showErrorText(textResId: Int)
        fun openUrl(url: String)
        fun dismissChallenge()
        fun setCancelable(isVisible: Boolean)
        fun getPaymentCallbacksHolder(): ThreeDsDelegateProxy
        fun getPaymentPollingHolder(): PaymentPollingHolder
    }

    /**
     * Scoped to the activity, so it is the same presenter instance the activity's other fragments
     * get. Here it is used only by the exit button.
     */
    private val viewModelLazy: PaymentScreenPresenter by activityViewModels()
    /**
     * Null until setCallbacks runs. Each handler below returns early while it is null, so any
     * state or event arriving then is dropped.
     */
    private var callbacks: Callbacks? = null
    private lateinit var viewModel: ContinuePaymentViewModel

    /**
     * Read once in onViewCreated. When true, every state that renderState handles also makes the
     * host non-cancelable.
     */
    private var isDarkTheme = false

    private fun onStateChanged(state: ContinuePaymentViewModel.ViewState) {
        renderState(state)
    }

    private fun onEventChanged(event: StateRenderer.State) {
        handleEvent(event)
    }

    private fun getViewModel(): PaymentScreenPresenter {
        return viewModelLazy
    }

    private fun renderState(state: ContinuePaymentViewModel.ViewState) {
        val callbacks = callbacks ?: return
        when (state) {
            is ContinuePaymentViewModel.ViewState.InitialState -> {
                binding.progressResultView.visibility = View.VISIBLE
                // In the initial state the progress view is made visible and shows a spinner in
                // the configured progress color.
                binding.progressResultView.setState(
                    ProgressResultView.State.Progress(
                        PaymentScreenConfigHolder.getConfig().progressColor, false
                    )
                )

                if (isDarkTheme) {
                    callbacks.setCancelable(false)
                }
            }
            is ContinuePaymentViewModel.ViewState.ErrorState -> {
                if (isDarkTheme) {
                    callbacks.setCancelable(false)
                }

                // On an error the challenge is dismissed before the error reaches the host.
                callbacks.dismissChallenge()
                callbacks.showError(state.error)
            }
            is ContinuePaymentViewModel.ViewState.ResourceErrorState -> {
                if (isDarkTheme) {
                    callbacks.setCancelable(false)
                }

                callbacks.dismissChallenge()
                // The view model also emits ResourceErrorState for successful polling results, so
                // this text is not always an error message.
                callbacks.showErrorText(state.textResId)
            }
        }
    }

    private fun handleEvent(state: StateRenderer.State) {
        val callbacks = callbacks ?: return
        // UriState asks the host to open the challenge URL as a string, and EmptyState, emitted
        // when the challenge finishes, dismisses it.
        when (state) {
            is StateRenderer.State.UriState -> callbacks.openUrl(state.uri.toString())
            is StateRenderer.State.EmptyState -> callbacks.dismissChallenge()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val callbacks = callbacks ?: return

        // Resolves the theme's dark flag, defaulting to false when the attribute is absent.
        isDarkTheme = requireActivity().theme.resolveBoolean(ThemeAttrs.isDark, false)

        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again when it is re-created.
        viewModel.getState().observe(viewLifecycleOwner) { state -> onStateChanged(state) }
        viewModel.getResult().observe(viewLifecycleOwner) { event -> onEventChanged(event) }
        binding.progressResultView.setExitButtonCallback(getViewModel()::showConfirmDialog)

        // Hides the host's progress indicator. This fragment's progress view shows progress in
        // InitialState instead.
        callbacks.setProgressVisible(false)
    }

    /**
     * Must be called before onCreate, because onCreate reads the callbacks to build the view
     * model.
     */
    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callbacks = callbacks ?: return

        // With this fragment as owner, the view model survives configuration changes. The factory
        // is used only when no instance exists yet, so the view model's init block runs once.
        viewModel = ViewModelProvider(
            this, ViewModelFactory(
                callbacks.getPaymentCallbacksHolder(),
                callbacks.getPaymentPollingHolder(),
            )
        ).get(ContinuePaymentViewModel::class.java)
    }

    private class ViewModelFactory(
        private val paymentCallbacksHolder: ThreeDsDelegateProxy,
        private val paymentPollingHolder: PaymentPollingHolder,
    ) : ViewModelProvider.Factory {

        /**
         * Builds only ContinuePaymentViewModel. Any other requested class throws
         * IllegalStateException.
         */
        override fun <T : Navigation2> create(modelClass: Class<T>): T {
            if (modelClass == ContinuePaymentViewModel::class.java) {
                return ContinuePaymentViewModel(paymentCallbacksHolder, paymentPollingHolder) as T
            } else {
                throw IllegalStateException("Unknown view model")
            }
        }
    }
}
