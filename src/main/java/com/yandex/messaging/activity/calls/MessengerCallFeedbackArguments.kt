/*
 * Carries the call feedback screen's inputs as a Parcelable stored under one fixed key in a
 * Bundle. toBundle writes it, and fromBundle reads it back, so createIntent and the activity's
 * component builder pass it through intent extras.
 */
package com.yandex.messaging.activity.calls

import android.os.Bundle
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import kotlinx.parcelize.Parcelize
import unnamed.ParcelableBundles

@Parcelize
class MessengerCallFeedbackArguments(
        val chatRequest: ChatRequest,
        val timestamp: Long?,
        val callGuid: String?,
        val hadVideo: Boolean,
        val meetingId: String?,
        val meetingEndReason: Int?,
        val isCallInitiator: Boolean?
) : Parcelable {

    companion object BundleReader {
        private const val ARGUMENTS = "call_feedback_arguments"

        fun fromBundle(bundle: Bundle): MessengerCallFeedbackArguments {
            val parcelable = ParcelableBundles.getParcelable(bundle, ARGUMENTS, MessengerCallFeedbackArguments::class.java)
            // checkNotNull throws IllegalStateException naming the key when it is absent, so a
            // missing extra fails here instead of yielding null.
            return checkNotNull(parcelable) { "missing required key $ARGUMENTS" } as MessengerCallFeedbackArguments
        }

    }

    fun toBundle(): Bundle {
        with(Bundle()) {
            putParcelable(ARGUMENTS, this@MessengerCallFeedbackArguments)
            return this
        }
    }
}
