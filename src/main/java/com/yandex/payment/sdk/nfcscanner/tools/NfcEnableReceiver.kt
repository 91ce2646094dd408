/*
 * Tracks whether the device's NFC adapter is on, as a StateFlow that starts from the given value
 * and is updated from adapter state-change broadcasts. Register the receiver with the filter from
 * createIntentFilter. Updates are launched in the scope passed to setCoroutineScope, so a
 * broadcast that arrives before that call or after clearCoroutineScope leaves the state unchanged.
 */
package com.yandex.payment.sdk.nfcscanner.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class NfcEnableReceiver(
    isEnableAtStart: Boolean,
) : BroadcastReceiver() {

    private var coroutineScope: CoroutineScope? = null

    private val mutableState: MutableStateFlow<Boolean> = MutableStateFlow(isEnableAtStart)
    val state: StateFlow<Boolean> = mutableState

    fun setCoroutineScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    fun clearCoroutineScope() {
        coroutineScope = null
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
            // A missing state extra defaults to STATE_OFF, so it counts as disabled; a
            // transitional state is reported as its target, so STATE_TURNING_ON emits true and
            // STATE_TURNING_OFF emits false.
            when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
                NfcAdapter.STATE_OFF -> coroutineScope?.launch { mutableState.emit(false) }
                NfcAdapter.STATE_TURNING_OFF -> coroutineScope?.launch { mutableState.emit(false) }
                NfcAdapter.STATE_ON -> coroutineScope?.launch { mutableState.emit(true) }
                NfcAdapter.STATE_TURNING_ON -> coroutineScope?.launch { mutableState.emit(true) }
            }
        }
    }

    companion object {

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        }
    }

}
