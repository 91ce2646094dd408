/*
 * Round-trips MessengerCallFeedbackArguments through a real Parcel: toBundle, writeToParcel,
 * rewind, rebuild the Bundle, then fromBundle, and compare the fields that come back. A second
 * test calls fromBundle on an empty Bundle and expects an IllegalStateException whose message
 * names the missing key.
 */
package messaging

import android.os.Bundle
import android.os.Parcel
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.internal.ExistingChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A4's arguments (a @Parcelize class) cross a process boundary in a Bundle and are refused when absent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallFeedbackArgumentsTest {
    @Test
    fun argumentsSurviveParcelling() {
        val parcel = Parcel.obtain()
        MessengerCallFeedbackArguments(ExistingChat("0/0/abc"), 1700000000L, "guid-1", true, null, 3, false)
            .toBundle().writeToParcel(parcel, 0)
        // Reading starts from the current position, so the parcel is rewound to the start of the
        // written data.
        parcel.setDataPosition(0)
        // Bundle unparcels its contents lazily, so a class loader that can see the argument class
        // is set before fromBundle reads it.
        val bundle = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader }
        parcel.recycle()

        val read = MessengerCallFeedbackArguments.fromBundle(bundle)
        assertEquals(ExistingChat("0/0/abc"), read.chatRequest)
        assertEquals("guid-1", read.callGuid)
        assertEquals(3, read.meetingEndReason)
        assertNull(read.meetingId)
        assertEquals(false, read.isCallInitiator)
    }

    @Test
    fun missingArgumentsAreRefused() {
        // The cast fails the test with its own exception if no exception was thrown or its type
        // differs.
        val error = runCatching { MessengerCallFeedbackArguments.fromBundle(Bundle()) }.exceptionOrNull()
        assertEquals("missing required key call_feedback_arguments", (error as IllegalStateException).message)
    }
}
