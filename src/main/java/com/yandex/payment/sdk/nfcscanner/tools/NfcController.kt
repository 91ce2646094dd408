package com.yandex.payment.sdk.nfcscanner.tools

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.payment.sdk.nfcscanner.NfcResult
import com.yandex.payment.sdk.nfcscanner.tools.ownimpl.EmvCardReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.IOException
import unnamed.EventReporterProvider
import unnamed.IsoDepTransceiver

/**
 * Reads a bank card over NFC while its screen is resumed: the device's reader mode hands each card
 * tapped to the EMV reader, and a card number with its expiry comes out on resultFlow. stateFlow
 * tells whether the device can scan.
 */
internal class NfcController(private val callbacks: EventReporterProvider) : DefaultLifecycleObserver {
    private val state = MutableStateFlow(NfcState.Hidden)
    private val results = MutableSharedFlow<NfcResult>(extraBufferCapacity = 1)

    val stateFlow: StateFlow<NfcState> = state
    val resultFlow: Flow<NfcResult> = results

    fun initialize() = Unit

    override fun onResume(owner: LifecycleOwner) {
        val activity = (owner as? Fragment)?.activity ?: owner as? Activity ?: return
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        state.value = when {
            adapter == null -> NfcState.Hidden
            !adapter.isEnabled -> NfcState.Disabled
            else -> NfcState.Enabled
        }
        adapter?.takeIf { it.isEnabled }?.enableReaderMode(activity, { tag ->
            IsoDep.get(tag)?.let { isoDep ->
                try {
                    isoDep.connect()
                    onCardTapped(object : IsoDepTransceiver {
                        override fun transceive(isoDepData: ByteArray): ByteArray = isoDep.transceive(isoDepData)
                    })
                } catch (e: IOException) {
                    // the card left the field before it was read; nothing to report
                } finally {
                    isoDep.close()
                }
            }
        }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
    }

    override fun onPause(owner: LifecycleOwner) {
        val activity = (owner as? Fragment)?.activity ?: owner as? Activity ?: return
        NfcAdapter.getDefaultAdapter(activity)?.disableReaderMode(activity)
    }

    /** A card is at the reader: reads it and reports the number and expiry, or nothing when it can't. */
    fun onCardTapped(card: IsoDepTransceiver): NfcResult? {
        val result = EmvCardReader(card).read() ?: return null
        results.tryEmit(result)
        return result
    }
}
