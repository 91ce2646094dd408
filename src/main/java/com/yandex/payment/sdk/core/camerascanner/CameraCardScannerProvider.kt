package com.yandex.payment.sdk.core.camerascanner

import android.os.Parcelable
import androidx.fragment.app.Fragment
import unnamed.CardScanner

/** The host's camera card scanner: gives a bind card screen its scanner, or none. */
interface CameraCardScannerProvider : Parcelable {
    fun getScanner(fragment: Fragment): CardScanner?
}
