/*
 * Sends attachments through a ChatMessageSender whose ChatActions2 is a proxy that records each
 * sendOutgoing call's chat and message, and checks how picked files are split into messages. The
 * proxy throws on any other call. The last test saves a queued message in a Room outbox table and
 * wraps it in a MessagingDatabase proxy that answers only getOutboxDao. It then reads the message
 * back through AttachmentCache as a StateFlow.
 */
package messaging

import android.net.Uri
import android.os.Looper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.pending.OutgoingAttachment
import com.yandex.messaging.internal.view.attach.AttachInfo
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AttachmentCache
import unnamed.ChatActions2
import unnamed.ChatMessageSender
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.OutboxDao_Impl
import unnamed.OutgoingMessage
import unnamed.OutgoingMessageFactory
import unnamed.YaDiskSpaceError
import java.lang.reflect.Proxy

/** Picked files become queued messages (ChatMessageSender), and a held one is read back from the outbox (SQLite) until removed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [33])
class OutgoingAttachmentsTest {
    private val chat = ChatRequests.createExistingChat("0/0/chat")
    private val sent = mutableListOf<Pair<ChatRequest, OutgoingMessage>>()
    private val actions = Proxy.newProxyInstance(
        ChatActions2::class.java.classLoader, arrayOf(ChatActions2::class.java)
    ) { _, method, args ->
        if (method.name != "sendOutgoing") throw UnsupportedOperationException(method.name)
        sent += args[0] as ChatRequest to args[1] as OutgoingMessage
        null
    } as ChatActions2
    private val sender = ChatMessageSender(chat, OutgoingMessageFactory(), actions)

    /**
     * Every attachment shares the same numbers (100, 640, 480), and only the name and MIME type
     * differ. So any split follows the MIME type, and the 640 is read back as each gallery image's
     * width.
     */
    private fun attach(name: String, mime: String) =
        AttachInfo(Uri.parse("content://files/$name"), null, null, name, 100L, mime, 640, 480)

    @Test
    fun imagesGoInGalleriesOfTenThenEachFileAlone() {
        // Twelve images follow a PDF that is listed first. The images split into galleries of 10
        // and 2, and the PDF is still sent last, after both galleries.
        val images = (1..12).map { attach("p$it.jpg", "image/jpeg") }
        val pdf = attach("doc.pdf", "application/pdf")
        sender.sendAttachments(
            listOf(pdf) + images, "hello", arrayOf("guid-ann"), null, ChatSource.Directive,
            false, false, 3, null
        )

        assertEquals(3, sent.size)
        assertTrue(sent.all { it.first == chat })
        val (first, second, file) = sent.map { it.second }
        val firstGallery = first.messageData as GalleryMessageData
        assertEquals(10, firstGallery.items.size)
        // The text goes on the first gallery only. The mentions appear on the second gallery but
        // not on the file message.
        assertEquals("hello", firstGallery.text)
        assertNull((second.messageData as GalleryMessageData).text)
        assertEquals(2, (second.messageData as GalleryMessageData).items.size)
        // The 3 passed as the last-but-one argument of sendAttachments shows up as each image's
        // fileInfo.source and as the file's fileSource.
        assertTrue(firstGallery.items.all { it.image!!.fileInfo.source == 3 && it.image!!.width == 640 })
        assertEquals(OutgoingAttachment.UriAttachment("content://files/p1.jpg"), first.attachments!![0])
        assertArrayEquals(arrayOf("guid-ann"), second.mentionedGuids)
        val fileData = file.messageData as FileMessageData
        assertEquals(3, fileData.fileSource)
        assertNull(file.mentionedGuids)
        assertEquals(listOf(OutgoingAttachment.UriAttachment("content://files/doc.pdf")), file.attachments!!.toList())
        // clockValue grows in send order, which keeps the galleries and the file in the order they
        // were sent.
        assertTrue(first.clockValue < second.clockValue && second.clockValue < file.clockValue)
    }

    @Test
    fun anAnimatedImageSendsItsDescriptionFirst() {
        // For a GIF with text, the text becomes a TextMessageData sent first and the image follows
        // as its own message. With this call's second boolean true, that image message comes out
        // silent.
        sender.sendAttachments(
            listOf(attach("cat.gif", "image/gif")), "look", null, null, ChatSource.Directive,
            false, true, null, null
        )

        assertEquals(2, sent.size)
        assertEquals("look", (sent[0].second.messageData as TextMessageData).text)
        val image = sent[1].second
        assertEquals("cat.gif", (image.messageData as ImageMessageData).fileName)
        assertTrue(image.isSilent)
    }

    @Test
    fun emptyTextAndNoFilesSendNothing() {
        // Whitespace-only text is not sent. An empty attachment list drops its text rather than
        // sending it alone.
        sender.sendText("  ", false, null, null, ChatSource.Directive, false, null)
        sender.sendAttachments(emptyList(), "lost", null, null, ChatSource.Directive, false, false, null, null)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun aHeldMessageIsReadFromTheOutboxUntilHandled() {
        sender.sendAttachments(
            listOf(attach("p.jpg", "image/jpeg")), null, null, null, ChatSource.Directive,
            false, false, null, null
        )
        val queued = sent.single().second
        // The outbox table on SQLite (the generated OutboxDao), as the cache updater queues the message.
        val outbox = OutboxDao_Impl(openRoom(listOf(OutboxDao_Impl.TABLE))).apply { saveMessage(queued) }
        val database = Proxy.newProxyInstance(
            MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
        ) { _, method, _ ->
            if (method.name == "getOutboxDao") outbox else throw UnsupportedOperationException(method.name)
        } as MessagingDatabase
        // AttachmentCache reaches the outbox only through the database proxy's getOutboxDao and is
        // given the main looper.
        val cache = AttachmentCache(database, Looper.getMainLooper())

        // For a queued message, the flow starts out holding an error value with the message id,
        // true and the message's URI attachments read from the outbox row.
        val flow = cache.getAttachments(queued.messageId) as StateFlow<YaDiskSpaceError?>
        assertEquals(
            YaDiskSpaceError(queued.messageId, true, listOf(OutgoingAttachment.UriAttachment("content://files/p.jpg"))),
            flow.value
        )
        // cancel clears the flow to null but leaves the outbox row, which stays readable until
        // removeMessage drops it. An id with no row gives a flow holding null from the start.
        cache.cancel(queued.messageId)
        assertNull(flow.value)
        assertNull((cache.getAttachments("unknown") as StateFlow<YaDiskSpaceError?>).value)
        assertEquals("p.jpg", (outbox.getMessage(queued.messageId)!!.messageData as ImageMessageData).fileName)
        outbox.removeMessage(queued.messageId)
        assertNull(outbox.getMessage(queued.messageId))
    }
}
