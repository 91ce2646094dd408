package messaging

import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse.Chat
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse.Image
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse.Preview
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse.Video
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.MessengerAnalytics
import unnamed.UrlPreview
import unnamed.UrlPreviewType

/** Which preview a link's backend answer makes, and how often its show is reported. */
class UrlPreviewRulesTest {
    private val chat = Chat(chatId = "0/5/team", chatName = "Team", memberCount = 3)

    @Test
    fun aVideoWinsOverThePageAndThePageOverTheChat() {
        val video = UrlPreview.fromResponse(GetUrlPreviewResponse(
            url = "https://example.org/v",
            preview = Preview(title = "Clip", video = Video("https://cdn.example.org/v.mp4")),
            chat = chat,
        ))
        assertTrue(video is UrlPreview.VideoPreview)
        assertEquals("https://cdn.example.org/v.mp4", video!!.url)

        val page = UrlPreview.fromResponse(GetUrlPreviewResponse(
            url = "https://example.org/p",
            preview = Preview(title = "Page", image = Image(301, 400, "img")),
            chat = chat,
        )) as UrlPreview.TurboPreview
        assertTrue(page.isLargeImage())

        // The server answered without the link itself: no preview.
        assertNull(UrlPreview.fromResponse(GetUrlPreviewResponse(chat = chat)))
        assertNull(UrlPreview.fromResponse(GetUrlPreviewResponse.empty()))
    }

    @Test
    fun aMessagesPreviewIsReportedShownOnce() {
        val events = mutableListOf<Map<String, Any?>>()
        val reporter = UrlPreviewReporter(object : MessengerAnalytics {
            override fun reportEvent(event: String, params: Map<String, Any?>) { events += params }
            override fun reportError(message: String, error: Throwable) = Unit
        })
        val preview = UrlPreview.fromResponse(GetUrlPreviewResponse(url = "https://example.org/c", chat = chat))!!

        reporter.reportShow(1000L, preview, singleLink = true, turboLink = null)
        reporter.reportShow(1000L, preview, singleLink = true, turboLink = null)
        assertEquals(listOf(mapOf<String, Any?>("type" to UrlPreviewType.Chat, "single_link" to true)), events)
    }
}
