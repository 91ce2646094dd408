/*
 * Keeps one NfcController and the first observed NFC enabled flag across fragment recreations, and
 * supplies its own factory for viewModels.
 */
package com.yandex.payment.sdk.nfcscanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.sdk.nfcscanner.tools.NfcController
import unnamed.EventReporterProvider

internal class NfcViewModel : ViewModel() {

    private var controller: NfcController? = null
    private var nfcEnabled: Boolean? = null

    /**
     * Builds the controller on the first call; later calls ignore the callbacks passed in and
     * return the stored one.
     */
    fun getController(callbacks: EventReporterProvider): NfcController {
        return if (controller != null) {
            controller as NfcController
        } else {
            NfcController(callbacks).also { controller = it }
        }
    }

    fun setEnabledIfUnset(isEnabled: Boolean) {
        if (nfcEnabled == null) {
            nfcEnabled = isEnabled
        }
    }

    companion object {

        /**
         * Only NfcViewModel can be created; any other class fails with an IllegalStateException.
         */
        val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return when (modelClass) {
                    NfcViewModel::class.java -> NfcViewModel() as T
                    else -> error("Unknown view model")
                }
            }
        }

    }
}
