package com.yandex.payment.divkit.sbp

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.common.sbp.SbpOperation
import unnamed.PaymentEventReporter
import unnamed.FetchSbpScreenUseCase
import unnamed.ResIdProvider
import unnamed.SbpUseCase

/**
 * The DivKit SBP screen. Its layout and the members its component fills are not in the tree; no
 * file reads one. SbpDivKitModule builds its view model factory, [ViewModelFactory].
 */
internal class DKSbpFragment : Fragment() {

    /**
     * Makes the screen's DKSbpViewModel from the values SbpDivKitModule hands in (in the model's
     * own order).
     */
    class ViewModelFactory(
        private val sbpUseCase: SbpUseCase,
        private val email: String?,
        private val sbpOperation: SbpOperation,
        private val fetchSbpScreenUseCase: FetchSbpScreenUseCase,
        private val sharedPreferences: SharedPreferences,
        private val selectedBankScheme: String?,
        private val resIdProvider: ResIdProvider,
        private val eventReporter: PaymentEventReporter,
        private val sbpAppOpener: SbpAppOpener,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            check(modelClass == DKSbpViewModel::class.java) { "Unknown view model" }
            return DKSbpViewModel(
                sbpUseCase,
                fetchSbpScreenUseCase,
                email,
                sbpOperation,
                sharedPreferences,
                selectedBankScheme,
                resIdProvider,
                eventReporter,
                sbpAppOpener,
            ) as T
        }
    }
}
