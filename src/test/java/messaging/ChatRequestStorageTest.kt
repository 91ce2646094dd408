/*
 * Writes each chat-request kind to JSON with a Moshi adapter built from ChatRequestAdapterFactory,
 * reads it back and compares. It also checks that a "type" value the factory does not know makes
 * reading fail with JsonDataException.
 */
package messaging

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.PrivateChat
import com.yandex.messaging.internal.SavedMessages
import com.yandex.messaging.internal.ThreadChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import unnamed.ChatRequestAdapterFactory

/** Chat requests as the messenger stores them through Moshi: each kind comes back as it was written. */
class ChatRequestStorageTest {
    private val adapter = Moshi.Builder().add(ChatRequestAdapterFactory()).build().adapter(ChatRequest::class.java)

    @Test
    fun requestsNamingAChatRoundTrip() {
        for (request in listOf(ExistingChat("0/0/abc"), ThreadChat("0/0/abc/1700000000"), PrivateChat("user-2"))) {
            assertEquals(request, adapter.fromJson(adapter.toJson(request)))
        }
        // SavedMessages must come back as the same singleton, so it is compared by identity rather
        // than equality.
        assertSame(SavedMessages.INSTANCE, adapter.fromJson(adapter.toJson(SavedMessages.INSTANCE)))
        // Fixes the stored shape: a type tag followed by the id.
        assertEquals("""{"type":"private","id":"user-2"}""", adapter.toJson(PrivateChat("user-2")))
    }

    @Test(expected = JsonDataException::class)
    fun anUnknownKindIsRefused() {
        adapter.fromJson("""{"type":"group","id":"x"}""")
    }
}
