/*
 * Builds the provider from a builder whose dependencies carry nothing and checks the fallback it
 * hands out. get() must return a VoiceMessageInputControllerStub, the same instance on every call,
 * with no brick and an availability flow that emits false once.
 */
package messaging

import com.yandex.messaging.input.voice.VoiceMessageInputControllerProvider
import com.yandex.messaging.input.voice.VoiceMessageInputControllerStub
import com.yandex.messaging.input.voice.VoiceMessageInputPluginDependencies
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Without the voice record plugin the chat input gets the stub once: no voice button, no messages. */
class VoiceInputFallbackTest {
    @Test
    fun withoutThePluginTheInputOffersNoVoiceMessages() {
        val provider = VoiceMessageInputControllerProvider(object : VoiceMessageInputPluginDependencies.Builder {
            override fun build() = object : VoiceMessageInputPluginDependencies {}
        })
        val controller = provider.get()
        assertTrue(controller is VoiceMessageInputControllerStub)
        // assertSame rather than assertEquals: the provider must keep one instance and not build a
        // new one per call.
        assertSame(controller, provider.get())
        assertNull(controller.getBrick())
        // toList returns only once the flow completes, so this also checks that the flow ends
        // after its single false.
        assertEquals(listOf(false), runBlocking { controller.voiceMessageAvailabilityFlow().toList() })
    }
}
