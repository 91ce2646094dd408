/*
 * Builds a ChatOutgoingMessageHandler for one chat from real collaborators wired to reflective
 * fakes, and records what reaches them. The records are the outbox map, upload callbacks, send
 * callbacks, and event strings from the cache updater's fake, the handler's fake and the detain
 * controller. Each test calls send on the logic looper through onLogic. It then plays the server
 * by answering a recorded upload or send callback on that looper, and uses waitFor where work
 * arrives later. Assertions read the queue, the events and the SendCallback counters.
 */
package messaging

import android.net.Uri
import android.os.Handler
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.analytics.msgsent.MessageSentAnalytics
import com.yandex.messaging.analytics.msgsent.MessageSentReporter
import com.yandex.messaging.chat.activation.ChatActivationProcessor
import com.yandex.messaging.chat.attachments.AttachmentsSharingController
import com.yandex.messaging.chat.attachments.AttachmentsUploader
import com.yandex.messaging.chat.attachments.YaDiskAttachmentsUploader
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.FileUploadResponseData
import com.yandex.messaging.core.net.entities.proto.ShortMessageInfo
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatOutgoingMessageHandler
import com.yandex.messaging.internal.entities.EmptyMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.file.AttachFileProcessor
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.net.file.FileUploader
import com.yandex.messaging.internal.net.file.YaDiskUploadFile
import com.yandex.messaging.internal.pending.OutgoingAttachment
import com.yandex.messaging.internal.storage.CacheStorage
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AttachmentsCacheController
import unnamed.CancellableCall
import unnamed.ChangeNotifier
import unnamed.ChatRoleUpdater
import unnamed.ChatSessionState
import unnamed.ChatSource
import unnamed.ChatStateSynchronizer
import unnamed.ChatStorage
import unnamed.ChatThreadSync
import unnamed.ChatUploadFile
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.ExperimentConfig
import unnamed.FolderSyncer
import unnamed.FoldersDao
import unnamed.IdentityDao
import unnamed.MdsYandexSsoToggle
import unnamed.MessageCacheUpdater
import unnamed.MessageDetainController
import unnamed.NewMessageCallback
import unnamed.OutboxDao
import unnamed.OutgoingMessage
import unnamed.OutgoingMessageFactory
import unnamed.PersistentChat
import unnamed.SendCallback
import unnamed.SentDao
import unnamed.StickerUserPacksController
import unnamed.YaDiskSendDebugHelper
import unnamed.YadiskLoadingPolicy

/**
 * A chat's outgoing message through ChatOutgoingMessageHandler: it is queued and stored, its file is
 * uploaded (the backend's stand-in answers when the test says), the message goes out with the
 * uploaded file's id, the server's answer is written back and the queued copy dropped. A message
 * the server already has is not sent again; a refused one is held with the server's reason; an
 * empty forward list is no reply; a private chat's send fails when the chat's fetch fails, a voice
 * message's when its upload fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [33])
class OutgoingSendTest {
    /**
     * The handler, the file uploader and ChatSessionState run on dispatchers.logicLooper, and
     * logic posts onto it. This lets onLogic run test steps on the same thread the handler uses.
     */
    private val dispatchers = CoroutineDispatchers()
    private val logic = Handler(dispatchers.logicLooper)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a var so a test can swap in another chat before the lazy handler is first built. The
     * handler, the activation processor and the synchronizer take whichever chat is set at that
     * moment, and the storage proxy reads chat.chatId on each call.
     */
    private var chat = PersistentChat(7, "0/0/group-1", null, false, false, false, false, null, null, null, false, false, false)
    /**
     * The events list is a CopyOnWriteArrayList because entries are added on the logic thread
     * while the test thread reads them.
     */
    private val events = CopyOnWriteArrayList<String>()

    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * The outbox is kept as a map by message id: saving replaces any entry with that id, and
     * removing drops it. Tests read it to see whether a message is still queued.
     */
    private val queued = HashMap<String, OutgoingMessage>()
    /**
     * Every sent-table lookup returns this value, whatever its arguments. Set to 42 in one test,
     * it makes the handler report the message as sent without uploading, sending or storing it.
     */
    private var sentTimestamp: Long? = null
    /**
     * Answers each DAO getter the handler and updater ask for, and nextTimestamp always gives 100.
     * The mute DAO mutes no one and knows no threads, and any other call returns null.
     */
    private val database: MessagingDatabase = fake { method, _ ->
        when (method) {
            "getOutboxDao" -> object : OutboxDao() {
                override fun getMessage(messageId: String) = queued[messageId]
                override fun saveMessage(message: OutgoingMessage) { queued[message.messageId] = message }
                override fun removeMessage(messageId: String) { queued.remove(messageId) }
            }
            "getSentDao" -> object : SentDao() {
                override fun getSentTimestamp(chatInternalId: Long, messageId: String, maxTimestamp: Long) = sentTimestamp
            }
            "getIdentityDao" -> object : IdentityDao() { override val tableName = "S" }
            "nextTimestamp" -> 100L
            "getChatDao" -> fake<unnamed.ChatDao> { _, _ -> null }
            "getMuteDao" -> object : unnamed.MuteDao() {
                override fun isMuted(userId: String) = false
                override val mutedChats = emptyList<String>()
                override fun setMutedChats(chatIds: Array<String>) = Unit
                override fun getThreadInfo(threadInternalId: Long) = null
            }
            else -> null
        }
    }
    private val changes: ChangeNotifier = fake { _, _ -> null }
    /**
     * This is written as a raw proxy rather than through fake because doWithTransaction needs the
     * proxy itself. invokeDefault runs CacheStorage's own default body of that method on this
     * proxy. Each createMessageCacheUpdater call builds a fresh updater, hasMessage is always
     * false and countMessagesWithId always 1.
     */
    private val storage: CacheStorage = Proxy.newProxyInstance(
        CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "createMessageCacheUpdater" -> updater()
            "release" -> true
            "doWithTransaction" -> InvocationHandler.invokeDefault(proxy, method, *args)
            "getChatInfoByInternalId" -> ChatInfo(7, chat.chatId)
            "hasMessage" -> false
            "countMessagesWithId" -> 1
            else -> null
        }
    } as CacheStorage

    /** The cache updater as the storage opens it: its message writes are recorded. */
    private fun updater() = MessageCacheUpdater(
        storage, database, fake { _, _ -> null }, ChatThreadSync(database, fake { _, _ -> null }),
        ExperimentConfig(), fake { _, _ -> null }, fake { _, _ -> null }, changes,
        ChatRoleUpdater(fake { _, _ -> null }, object : ChatStorage() {
            override fun findChat(internalChatId: Long) = null
            override fun findServerId(internalChatId: Long): Long? = null
            override fun insertChat(role: unnamed.InternalChatRole) = Unit
        }, changes),
        fake { _, _ -> null }, fake { _, _ -> null },
        fake { method, args ->
            events += "$method ${args.getOrNull(1)}"
            if (method == "checkMessage" || method == "removePendingMessage") true else null
        },
        fake { _, _ -> null },
        FolderSyncer(fake { _, _ -> 0L }, object : FoldersDao() {
            override fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean) = emptyList<String>()
            override fun loadFoldersWithFilters() = emptyMap<unnamed.FolderEntity, List<unnamed.FolderFilterEntity>>()
            override fun loadMainFolders() = emptyList<unnamed.MainFolderEntity>()
            override fun deleteMainFolders(organizationIds: Set<Long>) = Unit
            override fun deleteCustomFolders(keys: Set<unnamed.FolderKey>) = Unit
            override fun insertMainFolders(folders: Set<unnamed.MainFolderEntity>) = Unit
            override fun insertCustomFolders(folders: Set<unnamed.FolderWithFilters>) = Unit
        }, changes),
        fake { _, _ -> null },
    )

    /**
     * Each uploadChatFile or uploadFile call adds its first argument, the callback, here without
     * answering it. The test decides when the upload ends and how.
     */
    private val uploads = CopyOnWriteArrayList<AuthorizedApiCalls.ResponseCallback<FileUploadResponseData>>()
    private val api: AuthorizedApiCalls = fake { method, args ->
        @Suppress("UNCHECKED_CAST")
        if (method == "uploadChatFile" || method == "uploadFile") uploads += args[0] as AuthorizedApiCalls.ResponseCallback<FileUploadResponseData>
        // Every chat fetch fails at once with Error.GENERIC, inside the fetchChat call itself.
        if (method == "fetchChat") (args[0] as AuthorizedApiCalls.ChatCallback).onError(Error.GENERIC)
        CancellableCall.empty()
    }
    /**
     * The lambda given as FileUploader's second argument runs each Runnable at once on the calling
     * thread. The disk-upload factory throws, so any path that reaches it fails the test.
     */
    private val fileUploader = FileUploader(
        api, { it.run() }, dispatchers.logicLooper, AttachFileProcessor(context), FileProgressObservable(),
        object : YaDiskUploadFile.YaDiskUploadFileFactory {
            override fun create(request: ChatUploadFile, uploader: FileUploader.FileUpload, fileData: AttachFileProcessor.FileData) =
                throw UnsupportedOperationException("no disk uploads here")
        }
    )
    /**
     * Each message the handler passes to its send function is paired here with the callback
     * through which the test plays the server's reply.
     */
    private val sends = CopyOnWriteArrayList<Pair<OutgoingMessage, NewMessageCallback>>()
    private val analytics: unnamed.MessengerAnalytics = fake { _, _ -> null }

    /**
     * The handler is lazy, so it is built at first use. That first use is inside onLogic on the
     * logic thread, after a test has had the chance to set chat.
     */
    private val handler by lazy {
        ChatOutgoingMessageHandler(
            logic.looper, chat, storage, database, OutgoingMessageFactory(), { fileUploader },
            { message, callback -> sends += message to callback; CancellableCall.empty() },
            StickerUserPacksController(), MessageSentReporter(analytics),
            fake { method, args -> events += "$method ${args[1]}"; null },
            ChatActivationProcessor(chat) { api }, MessageSentAnalytics(),
            { AttachmentsUploader({ fileUploader }, AttachmentsSharingController { api }, AttachmentsCacheController()) },
            dispatchers, context, { api }, { YaDiskAttachmentsUploader() },
            ChatStateSynchronizer(
                chat, MessengerEnvironment.PRODUCTION,
                YadiskLoadingPolicy(ExperimentConfig(), analytics) { MdsYandexSsoToggle(false) },
                Credentials(Credentials.Account(null), "token", "me", false), database, YaDiskSendDebugHelper(analytics), storage
            ),
            YaDiskSendDebugHelper(analytics),
            object : MessageDetainController {
                override fun onUploadStarted(ref: LocalMessageRef) { events += "uploading ${ref.messageId}" }
                override fun onSendFailed(ref: LocalMessageRef, reason: Int) { events += "held ${ref.messageId} $reason" }
            },
            ChatSessionState(fake { _, _ -> null }, fake { _, _ -> null }, chat, logic.looper, storage),
        )
    }

    /**
     * These are plain counters bumped by the handler on the logic thread. The test thread reads
     * them after onLogic returns, and the lock there orders those writes before the reads.
     */
    private var sent = 0
    private var failed = 0
    private val callback = object : SendCallback {
        override fun onSent() { sent++ }
        override fun onFailed() { failed++ }
    }

    /** Runs [block] on the messenger's logic thread and waits for it. */
    private fun <T> onLogic(block: () -> T): T {
        // result stays null until the posted block finishes. runCatching keeps the block's
        // exception, so getOrThrow rethrows it on the test thread instead of losing it on the
        // looper.
        var result: Result<T>? = null
        val lock = Object()
        logic.post { val r = runCatching(block); synchronized(lock) { result = r; lock.notifyAll() } }
        // The loop rechecks result after each wake, so a wakeup before result is set does not end
        // the wait early.
        synchronized(lock) { while (result == null) lock.wait(10_000) }
        return result!!.getOrThrow()
    }

    /**
     * Polls every 10 ms and fails with the given name once 10 seconds pass. It is used for work
     * the handler starts after the posted block returns.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    private fun fileMessage(): OutgoingMessage {
        // Writes a real file into the cache dir so the upload path has something to read. Its 17
        // characters match the 17L given to FileMessageData.
        val file = Uri.fromFile(File(context.cacheDir, "report.txt").apply { writeText("quarterly numbers") })
        return OutgoingMessageFactory().createAttachmentMessage(
            FileMessageData("report.txt", 17L), arrayOf(OutgoingAttachment.UriAttachment(file.toString())),
            null, ChatSource.Directive, false, false, null, null
        )
    }

    @Test
    fun aFileMessageIsQueuedUploadedSentAndDropped() {
        val message = fileMessage()
        // Within this one block, send queues the message, stores its data and starts the upload,
        // as the next checks show.
        onLogic { handler.send(message, callback) }
        assertEquals(message, queued[message.messageId])
        assertTrue(events.contains("storeMessageData 100"))
        assertTrue(events.contains("uploading ${message.messageId}"))

        // The upload callback arrives later, so the test polls for it. No send is made while the
        // upload has no answer.
        waitFor("the upload") { uploads.isNotEmpty() }
        assertTrue(sends.isEmpty())
        // Answering the upload on the logic thread gives the message its file id. The send that
        // follows carries file-1 and no attachments.
        onLogic { uploads.single().onSuccess(FileUploadResponseData("file-1")) }
        waitFor("the send") { sends.isNotEmpty() }
        val (out, answer) = sends.single()
        assertEquals(message.messageId, out.messageId)
        assertEquals("file-1", (out.messageData as FileMessageData).fileId)
        assertNull(out.attachments)

        onLogic {
            // The server's reply and then completion lead to the updater's checkMessage call, an
            // onFileMessageSent event carrying the reply's 555 and removal of the pending copy.
            // The outbox entry is dropped as well.
            answer.onResponse(ShortMessageInfo(555L, 1L, 3L))
            answer.onCompleted()
        }
        assertTrue(events.contains("checkMessage ${message.messageId}"))
        assertTrue(events.contains("onFileMessageSent 555"))
        assertTrue(events.contains("removePendingMessage ${message.messageId}"))
        assertNull(queued[message.messageId])
        assertTrue(sent > 0)
        assertEquals(0, failed)
    }

    @Test
    fun aMessageTheServerHasIsNotSentAgain() {
        // With a sent timestamp found, the whole send finishes inside the first onLogic block,
        // with onSent called exactly once.
        sentTimestamp = 42L
        val message = fileMessage()
        onLogic { handler.send(message, callback) }
        assertEquals(1, sent)
        assertTrue(sends.isEmpty() && uploads.isEmpty())
        assertTrue(events.none { it.startsWith("storeMessageData") })
        assertTrue(events.contains("removePendingMessage ${message.messageId}"))
    }

    @Test
    fun aRefusedMessageIsHeldWithTheServersReason() {
        val message = OutgoingMessageFactory().createMessage(
            "hello", false, null, null, ChatSource.Directive, false, false, null
        )!!
        onLogic { handler.send(message, callback) }
        val (_, answer) = sends.single()
        // A failure with reason 7 reaches the detain controller with that reason and fails the
        // callback once. The message stays in the outbox.
        onLogic { answer.onFailed(7) }
        assertTrue(events.contains("held ${message.messageId} 7"))
        assertEquals(1, failed)
        assertEquals(message, queued[message.messageId])
    }

    @Test
    fun aTextMessageWithAnEmptyForwardListIsSent() {
        // An emptyArray() in the factory's fourth argument still produces a message that goes out
        // through the send function like plain text.
        val message = OutgoingMessageFactory().createMessage(
            "hello", false, null, emptyArray(), ChatSource.Directive, false, false, null
        )!!
        onLogic { handler.send(message, callback) }
        assertEquals(message.messageId, sends.single().first.messageId)
    }

    @Test
    fun anEmptyMessageGoesOutWithoutBeingStored() {
        // Built directly rather than through the factory. With EmptyMessageData, the handler sends
        // it without saving it to the outbox or storing its data.
        val message = OutgoingMessage("empty-1", 1L, EmptyMessageData(), null, null, ChatSource.Directive, false, false, null)
        onLogic { handler.send(message, callback) }
        assertNull(queued[message.messageId])
        assertTrue(events.none { it.startsWith("storeMessageData") })
        assertEquals(message.messageId, sends.single().first.messageId)
    }

    @Test
    fun aPrivateChatsFailedFetchFailsTheSend() {
        // Replaces chat before the lazy handler is first used, so the handler is built for this
        // private chat. Its fetch then fails at the API fake, and the send fails before reaching
        // the send function.
        chat = PersistentChat(7, "me_user-2", "user-2", true, false, false, false, null, null, null, false, false, false)
        val message = OutgoingMessageFactory().createMessage(
            "hello", false, null, null, ChatSource.Directive, false, false, null
        )!!
        onLogic { handler.send(message, callback) }
        assertEquals(1, failed)
        assertTrue(sends.isEmpty())
    }

    @Test
    fun aVoiceMessageWhoseUploadFailsFailsTheSend() {
        // The voice file is uploaded through the same recorded API callbacks as a file message,
        // and an error answer to that upload fails the send once.
        val file = Uri.fromFile(File(context.cacheDir, "voice.ogg").apply { writeText("ogg") })
        val message = OutgoingMessage(
            "voice-1", 1L, VoiceMessageData(), null, null, ChatSource.Directive, false, false, null, voiceFileUri = file.toString()
        )
        onLogic { handler.send(message, callback) }
        waitFor("the upload") { uploads.isNotEmpty() }
        onLogic { uploads.single().onError(500) }
        assertEquals(1, failed)
    }
}
