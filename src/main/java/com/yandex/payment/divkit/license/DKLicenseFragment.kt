/*
 * Shows a license screen drawn with DivKit inside the payment flow, hosted by a ScreenHost. The
 * host must call setCallbacks first, because onCreateView uses it to build the Dagger component
 * that fills the injected fields before the layout is inflated. onViewCreated hides the host's
 * content and bars and watches incoming URIs for a close action. Once the payment UI state reaches
 * Ready, it collects the view model's state into renderDivData. renderDivData reuses or creates a
 * Div2View in the container, sets its data, then applies the state variables.
 */
package com.yandex.payment.divkit.license

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.yandex.div.DivDataTag
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.view2.Div2View
import com.yandex.payment.sdk.ui.CommonFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.DaggerLicenseComponent
import unnamed.LegalDetailsFragmentDependencies
import unnamed.LicenseDivActionHandler
import unnamed.LicenseState
import unnamed.LicenseFragmentBinding
import unnamed.PaymentScreenActions
import unnamed.ScreenHost
import unnamed.ScreenHostListener
import unnamed.ThemeAttrs
import unnamed.UriFlowSource
import unnamed.resolveThemeBoolean

internal class DKLicenseFragment : Fragment(), ScreenHostListener {

    companion object {
        fun newInstance() = DKLicenseFragment().also { Pair("ARG_TYPE", true) }
    }

    /**
     * Lateinit, so any use before setCallbacks throws UninitializedPropertyAccessException.
     */
    private lateinit var callbacks: ScreenHost

    private var binding: LicenseFragmentBinding? = null

    /**
     * The injected fields are only filled in onCreateView, so reading them earlier throws.
     */
    @Inject
    lateinit var actionFlowReceiver: UriFlowSource

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read on first access, which happens in onViewCreated after injection.
     */
    private val viewModel: LicenseViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var divConfiguration: DivConfiguration

    @Inject
    lateinit var divActionHandler: LicenseDivActionHandler

    /**
     * Resolved from the host's component on first use, and the !! throws if the host returns null.
     */
    private val activityViewModel: PaymentScreenActions by lazy { callbacks.getComponent()!! }

    /**
     * Bound to viewLifecycleOwner, so first access must happen while the view exists; lazy keeps
     * that first context afterwards.
     */
    private val divContext by lazy {
        Div2Context(requireActivity(), divConfiguration, lifecycleOwner = viewLifecycleOwner)
    }

    /**
     * Kept across renders while it stays a child of divContainer.
     */
    private var divView: Div2View? = null
    /**
     * Held so that a repeated Ready state cancels the earlier collector instead of running two.
     */
    private var divJob: Job? = null
    private var isDarkTheme: Boolean = true

    private val requireBinding get() = binding ?: error("Required value was null.")

    override fun setCallbacks(callbacks: ScreenHost) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = requireContext().theme
        isDarkTheme = theme.resolveThemeBoolean(ThemeAttrs.lightTheme, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needs callbacks for the dependencies and the navigator, so setCallbacks must have run
        // before this.
        DaggerLicenseComponent.factory().create(
            legalDetailsFragmentDependencies = callbacks.findFragmentOfType(
                this,
                LegalDetailsFragmentDependencies::class.java
            ),
            activity = requireActivity(),
            applicationContext = requireActivity().applicationContext,
            application = requireActivity().application,
            events = callbacks.navigator
        ).inject(this)
        // attachToParent is false because the fragment system adds the returned root view itself.
        binding = LicenseFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setLightTheme(isDarkTheme)
        callbacks.setContentVisible(false)
        callbacks.setBarsVisible(false)

        // Collects in the view's scope, so it stops when the view is destroyed; only a
        // payment-sdk URI with host close_legal triggers onPayClick, and other URIs are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            actionFlowReceiver.flow.collect { uri ->
                if (uri.host == "close_legal" && uri.scheme == "payment-sdk") {
                    activityViewModel.onPayClick()
                }
            }
        }

        // Each emission equal to Ready restarts collection, and other states leave the current
        // collector running.
        activityViewModel.paymentUiState.observe(viewLifecycleOwner) {
            if (it == CommonFactory.Ready) {
                divJob?.cancel()
                divJob = viewLifecycleOwner.lifecycleScope.launch {
                    // Collection pauses if the view lifecycle drops below CREATED and resumes when
                    // it returns.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        viewModel.state.collect { divData ->
                            renderDivData(divData)
                        }
                    }
                }
            }
        }
    }

    private fun renderDivData(divData: LicenseState) {
        // A new view is built when there is none, or when the old one is not a child of the
        // current container.
        if (divView == null || divView?.parent != requireBinding.divContainer) {
            divView = Div2View(divContext).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                id = View.generateViewId()
            }
        }
        // The view is added only to an empty container, so a container that already has children
        // keeps them.
        if (requireBinding.divContainer.childCount == 0) {
            requireBinding.divContainer.addView(divView)
        }
        divView?.setData(divData.data, DivDataTag(divData.data.logId))
        // Posted so the variables are applied on a later main-thread pass, after setData. For
        // example, states holding id "a" with value x leads to setVariable("a", x).
        divView?.post {
            divData.states.forEach { (id, state) ->
                divView?.setVariable(id, state)
            }
        }
    }
}
