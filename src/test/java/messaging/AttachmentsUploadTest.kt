/*
 * Sends attachment messages, and raw file requests, through a real FileUploader whose API is a
 * dynamic proxy of AuthorizedApiCalls. The proxy records each upload together with its callback,
 * body text and name. It answers share calls at once with ids prefixed "shared-", and throws for
 * any other method. The tests finish uploads by calling the recorded callbacks, and idle the main
 * looper between steps so that the uploader's posted work runs. A message's outcome is read from
 * an async started on Dispatchers.Unconfined.
 */
package messaging

import android.net.Uri
import android.os.Looper
import com.yandex.messaging.chat.attachments.AttachmentsSharingController
import com.yandex.messaging.chat.attachments.AttachmentsUploader
import com.yandex.messaging.chat.attachments.UploadResult
import com.yandex.messaging.core.net.entities.FileUploadResponseData
import com.yandex.messaging.core.net.entities.ShareFileParams
import com.yandex.messaging.core.net.entities.ShareFileResponse
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.file.AttachFileProcessor
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.net.file.FileUploader
import com.yandex.messaging.internal.net.file.YaDiskUploadFile
import com.yandex.messaging.internal.pending.OutgoingAttachment
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AttachmentsCacheController
import unnamed.CancellableCall
import unnamed.ChatSource
import unnamed.ChatUploadFile
import unnamed.FileRequest
import unnamed.OutgoingMessageFactory

/**
 * An outgoing message's files on their way to the backend (its stand-in here answers each upload
 * when the test says): picked files are read and uploaded one after another, files the backend
 * already holds are shared, and the uploaded files come back in the message's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [33])
@OptIn(ExperimentalCoroutinesApi::class)
class AttachmentsUploadTest {
    /**
     * One recorded upload request: the callback the test completes later, the request body read
     * back as UTF-8, and the fifth argument as the name, or null when the call passes fewer
     * arguments.
     */
    private class Upload(val callback: AuthorizedApiCalls.ResponseCallback<FileUploadResponseData>, val body: String, val name: String?)

    private val uploads = mutableListOf<Upload>()
    private val shared = mutableListOf<ShareFileParams>()
    /**
     * Both upload methods are recorded alike. shareFiles replies synchronously, so shared files
     * never wait on the test.
     */
    private val api = Proxy.newProxyInstance(
        AuthorizedApiCalls::class.java.classLoader, arrayOf(AuthorizedApiCalls::class.java)
    ) { _, method, args ->
        @Suppress("UNCHECKED_CAST")
        when (method.name) {
            "uploadChatFile", "uploadFile" -> uploads += Upload(
                args[0] as AuthorizedApiCalls.ResponseCallback<FileUploadResponseData>,
                Buffer().also { (args[1] as RequestBody).writeTo(it) }.readUtf8(),
                args.getOrNull(4) as String?
            )
            "shareFiles" -> {
                // The params are kept before replying, so the test can check which chat and which
                // file ids were shared.
                val params = args[1] as ShareFileParams
                shared += params
                (args[0] as AuthorizedApiCalls.ResponseCallback<ShareFileResponse>)
                    .onSuccess(ShareFileResponse(params.fileIds.map { "shared-$it" }.toTypedArray()))
            }
            else -> throw UnsupportedOperationException(method.name)
        }
        /**
         * Every handled method returns CancellableCall.empty() as its call handle.
         */
        CancellableCall.empty()
    } as AuthorizedApiCalls

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The executor runs each task on the calling thread, and the main looper is the uploader's
     * looper, so idle() drives its callbacks. The disk-upload factory throws, so any path that
     * asks for a disk upload fails the test.
     */
    private val fileUploader = FileUploader(
        api, { it.run() }, Looper.getMainLooper(), AttachFileProcessor(context), FileProgressObservable(),
        object : YaDiskUploadFile.YaDiskUploadFileFactory {
            override fun create(request: ChatUploadFile, uploader: FileUploader.FileUpload, fileData: AttachFileProcessor.FileData) =
                throw UnsupportedOperationException("no disk uploads here")
        }
    )

    /**
     * Writes the text into the cache directory and returns its file Uri. The text's byte length
     * becomes the expected size: "quarterly numbers" gives 17.
     */
    private fun file(name: String, text: String): Uri =
        Uri.fromFile(File(context.cacheDir, name).apply { writeText(text) })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun picksAreUploadedOneAfterAnotherThenSharedFilesFollow() {
        val report = file("report.txt", "quarterly numbers")
        val notes = file("notes.txt", "see you")
        val message = OutgoingMessageFactory().createAttachmentMessage(
            FileMessageData(), arrayOf(
                OutgoingAttachment.UriAttachment(report.toString()),
                OutgoingAttachment.ExistingAttachment("plan.pdf", 10L, "disk-7"),
                OutgoingAttachment.UriAttachment(notes.toString()),
            ), null, ChatSource.Directive, false, false, null, null
        )
        val uploader = AttachmentsUploader({ fileUploader }, AttachmentsSharingController { api }, AttachmentsCacheController())

        // Unconfined runs the coroutine on this thread until its first suspension. getCompleted()
        // later reads the result without blocking, and throws if the upload is still running.
        val result = CoroutineScope(Dispatchers.Unconfined).async { uploader.uploadAttachments("0/0/chat", message) }
        idle()
        // The existing attachment is shared in one call for this chat before any upload has been
        // answered.
        assertEquals(listOf("0/0/chat"), shared.map { it.chatId })
        assertArrayEquals(arrayOf("disk-7"), shared.single().fileIds)
        // The second file waits for the first.
        assertEquals(1, uploads.size)
        assertEquals("quarterly numbers", uploads[0].body)
        assertEquals("report.txt", uploads[0].name)
        // Only answering the first upload lets the second start, which shows as the count reaching
        // 2 after idling.
        uploads[0].callback.onSuccess(FileUploadResponseData("file-1"))
        idle()
        assertEquals(2, uploads.size)
        assertEquals("see you", uploads[1].body)
        uploads[1].callback.onSuccess(FileUploadResponseData("file-2"))
        idle()

        val files = (result.getCompleted() as UploadResult.Success).files
        // The expected order puts the uploaded files first, in pick order, and the shared file
        // last, even though the shared file was answered first.
        assertEquals(listOf("file-1", "file-2", "shared-disk-7"), files.map { it.fileId })
        assertEquals(listOf("report.txt", "notes.txt"), files.take(2).map { it.attachInfo!!.fileName })
        // 9 letters, a space and 7 letters make 17 bytes of ASCII.
        assertEquals(17L, files[0].attachInfo!!.size)
        // The shared file keeps its ExistingAttachment, compared by equality, as its source.
        assertEquals(OutgoingAttachment.ExistingAttachment("plan.pdf", 10L, "disk-7"), files[2].source)
        assertTrue(files.all { it.result.isSuccessful })
    }

    @Test
    fun aFailedUploadEndsTheMessagesUploadAsFailed() {
        val message = OutgoingMessageFactory().createAttachmentMessage(
            FileMessageData(), arrayOf(OutgoingAttachment.UriAttachment(file("report.txt", "numbers").toString())),
            null, ChatSource.Directive, false, false, null, null
        )
        val uploader = AttachmentsUploader({ fileUploader }, AttachmentsSharingController { api }, AttachmentsCacheController())

        val result = CoroutineScope(Dispatchers.Unconfined).async { uploader.uploadAttachments("0/0/chat", message) }
        idle()
        // A single failed upload is enough to make the whole message's result UploadResult.Failed.
        uploads.single().callback.onError(500)
        idle()
        assertEquals(UploadResult.Failed, result.getCompleted())
    }

    @Test
    fun aFullStorageFailsEverySubscriberOfTheSharedUploadOnce() {
        val request = FileRequest("0/0/chat", "voice-1", file("voice.ogg", "...."))
        val failures = mutableListOf<FileUploader.UploadResult.UploadFailure>()
        // Two subscriptions to an equal request share one upload, so only one upload call is
        // recorded after idling.
        fileUploader.subscribe(request) { failures += it }
        fileUploader.subscribe(request) { failures += it }
        idle()
        assertEquals(1, uploads.size)

        // The 507 reply reaches each of the two subscribers once, as StorageFullFailure, and
        // synchronously without idling.
        uploads.single().callback.onError(507)
        assertEquals(listOf(FileUploader.UploadResult.StorageFullFailure, FileUploader.UploadResult.StorageFullFailure), failures)
        // The request is free again: asking anew uploads anew, and another error is a generic one.
        fileUploader.subscribe(request) { failures += it }
        idle()
        // uploads[1] is the fresh upload for the same request; its 500 reply is expected as
        // GenericFailure.
        uploads[1].callback.onError(500)
        assertEquals(FileUploader.UploadResult.GenericFailure, failures.last())
    }

    @Test
    fun aMissingFileFailsWithoutAskingTheBackend() {
        val failures = mutableListOf<FileUploader.UploadResult.UploadFailure>()
        // The Uri names a file that is never written.
        fileUploader.subscribe(FileRequest("0/0/chat", "gone", Uri.fromFile(File(context.cacheDir, "gone.txt")))) { failures += it }
        idle()
        // No upload call is recorded, and the only failure is an UploadException.
        assertTrue(uploads.isEmpty())
        assertTrue(failures.single() is FileUploader.UploadResult.UploadException)
    }
}
