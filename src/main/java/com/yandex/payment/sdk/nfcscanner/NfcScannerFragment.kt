/*
 * Hosts the NFC scanner view. It gets its NfcController from a retained NfcViewModel, ties the
 * controller to the fragment lifecycle, publishes each scan result as a fragment result, and shows
 * or hides its root view by NFC state. setCallbacks must run before onCreate, because the
 * controller is first reached there and the getter reads callbacks.
 */
package com.yandex.payment.sdk.nfcscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.yandex.payment.sdk.nfcscanner.tools.NfcController
import com.yandex.payment.sdk.nfcscanner.tools.NfcState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EventReporterProvider
import unnamed.NfcScannerBinding

internal class NfcScannerFragment : Fragment() {

    private lateinit var binding: NfcScannerBinding

    private lateinit var callbacks: EventReporterProvider

    private val viewModel by viewModels<NfcViewModel>(factoryProducer = { NfcViewModel.viewModelFactory })

    /**
     * Each read passes callbacks to the view model, which only uses them on the first call;
     * reading before setCallbacks throws, since callbacks is lateinit.
     */
    private val nfcController
        get() = viewModel.getController(callbacks)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NfcScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNfcState()
    }

    fun setCallbacks(callback: EventReporterProvider) {
        callbacks = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(nfcController)
        nfcController.initialize()

        lifecycleScope.launch(Dispatchers.Main) {
            nfcController.resultFlow.collect {
                // This is collected in the fragment's scope, not the view's, so results still
                // arrive while the view is absent; listeners read the value under the bundle key.
                setFragmentResult("nfc_fragment_request_key", bundleOf("nfc_fragment_bundle_key" to it))
            }
        }
    }

    private fun observeNfcState() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            nfcController.stateFlow.collect {
                when (it) {
                    NfcState.Disabled -> {
                        // Only the first state seen is stored in the view model, and later Enabled
                        // or Disabled changes leave it as it is.
                        viewModel.setEnabledIfUnset(false)
                        binding.root.visibility = View.GONE
                    }
                    NfcState.Enabled -> {
                        viewModel.setEnabledIfUnset(true)
                        binding.root.visibility = View.VISIBLE
                    }
                    NfcState.Hidden -> {
                        binding.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object
}
