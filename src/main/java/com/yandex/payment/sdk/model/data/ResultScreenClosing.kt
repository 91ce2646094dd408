/*
 * Describes how the result screen closes (button visibility, an auto-hide delay, and whether the
 * success state is hidden) and writes these to and from a Parcel.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable

class ResultScreenClosing(
  val showButton: Boolean = true,
  val delayToAutoHide: Long = -1L,
  val hideSuccessState: Boolean = false,
) : Parcelable {
  constructor(
    showButton: Boolean = true,
    delayToAutoHide: Long = -1L,
  ) : this(showButton, delayToAutoHide, false)

  val isDelayZero: Boolean
    get() = delayToAutoHide == 0L

  /**
   * A delay of exactly 0 also hides the success state, so (true, 0, false) reports true.
   */
  val isSuccessStateHidden: Boolean
    get() = hideSuccessState || isDelayZero

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The write order must match the reads in createFromParcel, and booleans are written as 1 or
    // 0.
    parcel.writeInt(if (showButton) 1 else 0)
    parcel.writeLong(delayToAutoHide)
    parcel.writeInt(if (hideSuccessState) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<ResultScreenClosing> {
    override fun createFromParcel(parcel: Parcel) = ResultScreenClosing(
      parcel.readInt() != 0,
      parcel.readLong(),
      parcel.readInt() != 0
    )

    override fun newArray(size: Int) = arrayOfNulls<ResultScreenClosing>(size)
  }
}
