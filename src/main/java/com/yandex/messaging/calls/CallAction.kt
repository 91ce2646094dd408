package com.yandex.messaging.calls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the call screen does with its chat when it opens: place the outgoing call, or show the current one. */
@Parcelize
enum class CallAction : Parcelable {
    NONE,
    MAKE_OUTGOING,
}
