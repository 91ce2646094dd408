package com.yandex.payment.sdk.core.camerascanner

import android.content.Context
import android.content.Intent
import android.os.Parcelable

/** The host's card scanner (camera): an intent whose result carries the scanned card number. */
interface CameraCardScannerProvider : Parcelable {
    fun createScanIntent(context: Context): Intent
}
