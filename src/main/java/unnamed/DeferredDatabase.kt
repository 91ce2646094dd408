/*
 * Puts a MessagingDatabase behind a one-shot background build. The create function runs once, in
 * an async job on the IO dispatcher, and the lazy database property turns that job into a plain
 * value by blocking on await the first time any member is used. After that each override here is a
 * one-line forward to the built instance, so threading and transaction rules are those of the
 * wrapped database.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * The profile's database behind a deferred build (MessengerModule's provider): the build starts in
 * the background (the IO dispatcher) when this is made, and the first read waits for it; every
 * member is the built database's.
 */
class DeferredDatabase(
    dispatchers: CoroutineDispatchers,
    create: () -> MessagingDatabase,
) : MessagingDatabase {
    /**
     * async starts eagerly with the default start mode, so create begins on an IO thread before
     * the constructor returns and runs exactly once; the Deferred then holds either the built
     * database or the exception create threw.
     */
    private val deferred = CoroutineScope(dispatchers.io).async { create() }

    /**
     * lazy is synchronized by default, so callers racing on first use wait on one lock while a
     * single runBlocking awaits the job; the calling thread stays blocked until create finishes,
     * even if that is the main thread. If create threw, await rethrows it, the lazy stays
     * uninitialized and each later access rethrows the same exception.
     */
    private val database: MessagingDatabase by lazy { runBlocking { deferred.await() } }

    /**
     * Even readIfOpen waits for the build, since touching database forces the lazy before the
     * built database ever sees the block.
     */
    override fun <T> readIfOpen(block: (MessagingDatabase) -> T): T? = database.readIfOpen(block)

    override fun getOrCreateChatInternalId(chatId: String): Long = database.getOrCreateChatInternalId(chatId)

    override fun addListener(listener: MessagingDatabase.Listener) = database.addListener(listener)

    override fun nextTimestamp(): Long = database.nextTimestamp()

    override fun hasLocalChats(): Boolean = database.hasLocalChats()

    /**
     * Transactions come from the built database, so nesting and commit behaviour are its own; this
     * wrapper adds no state around them.
     */
    override fun newTransaction(): Transaction = database.newTransaction()

    override fun runInTransaction(block: (MessagingDatabase) -> Unit) = database.runInTransaction(block)

    override val databaseSize: Long get() = database.databaseSize

    override fun takeSnapshot(): DatabaseSnapshot = database.takeSnapshot()

    override fun flush() = database.flush()

    override fun nextInternalId(): Long = database.nextInternalId()

    /**
     * Each DAO property is a getter rather than a stored val, so it reads through database on
     * every access; the first access waits for the build, later ones return whatever the built
     * database returns.
     */
    override val internalIdDao: InternalIdDao get() = database.internalIdDao
    /**
     * isReadable also forces the build, so it cannot answer before create has finished.
     */
    override val isReadable: Boolean get() = database.isReadable
    override val chatsDao: ChatsDao get() = database.chatsDao
    override val chatIdDao: ChatIdDao get() = database.chatIdDao
    override val syncDao: ChatStorage get() = database.syncDao
    override val workspaceDao: EntityIdResolver get() = database.workspaceDao
    override val queueDao: QueueDao get() = database.queueDao
    override val outboxDao: OutboxDao get() = database.outboxDao
    override val attachDao: AttachmentDao get() = database.attachDao
    override val identityDao: IdentityDao get() = database.identityDao
    override val notifyDao: NotifyDao get() = database.notifyDao
    override val tokenDao: TokenDao get() = database.tokenDao
    override val settingsDao: SettingsDao get() = database.settingsDao
    override val counterDao: CounterDao get() = database.counterDao
    override val metaDao: ChatMetadataRepository get() = database.metaDao
    override val roleDao: RoleDao get() = database.roleDao
    override val chatAdminDao: ChatAdminDao get() = database.chatAdminDao
    override val contactsRepository: ContactsRepository get() = database.contactsRepository
    override val userDao: RestrictionsBlacklistStore get() = database.userDao
    override val revisionDao: RevisionDao get() = database.revisionDao
    override val mediaDao: MediaDao get() = database.mediaDao
    override val reactionDao: ReactionDao get() = database.reactionDao
    override val pinDao: PinDao get() = database.pinDao
    override val linkDao: LinkDao get() = database.linkDao
    override val pollDao: PollDao get() = database.pollDao
    override val draftDao: ChatEntityRepository get() = database.draftDao
    override val fileDao: ChatMemberDao get() = database.fileDao
    override val stickerDao: UserStatusDao get() = database.stickerDao
    override val packLoader: PackLoader get() = database.packLoader
    override val taskDao: TaskDao get() = database.taskDao
    override val pendingDao: PendingDao get() = database.pendingDao
    override val contactDao: ContactDao get() = database.contactDao
    override val contactUploadDao: ContactUploadDao get() = database.contactUploadDao
    override val peerDao: PeerDao get() = database.peerDao
    override val keyDao: KeyDao get() = database.keyDao
    override val bucketDao: BucketDao get() = database.bucketDao
    override val chatDao: ChatDao get() = database.chatDao
    override val messageDao: MessageDao get() = database.messageDao
    override val sentDao: SentDao get() = database.sentDao
    override val messageCountDao: MessageCountDao get() = database.messageCountDao
    override val threadDao: ChatActivityStore get() = database.threadDao
    override val threadsDao: ThreadDao get() = database.threadsDao
    override val chatLanguageStore: ChatLanguageStore get() = database.chatLanguageStore
    override val filterStore: FilterStore get() = database.filterStore
    override val mentionDao: MentionDao get() = database.mentionDao
    override val muteDao: MuteDao get() = database.muteDao
    override val eventDao: FoldersDao get() = database.eventDao
    override val readDao: ReadDao get() = database.readDao
    override val unseenDao: ChatSortDao get() = database.unseenDao
    override val avatarDao: AvatarDao get() = database.avatarDao
    override val filterDao: CustomStatusSource get() = database.filterDao
    override val presenceDao: PresenceDao get() = database.presenceDao
    override val searchDao: BucketVersionStore get() = database.searchDao
    override val ephemeralDao: EphemeralDao get() = database.ephemeralDao
    override val callDao: LastDeliveredTimestamps get() = database.callDao
    override val loggerDao: LoggerDao get() = database.loggerDao
    override val chatReadMarkerStore: ChatReadMarkerStore get() = database.chatReadMarkerStore
    override val timeDao: TimeDao get() = database.timeDao
    override val serverTimestampDao: ServerTimestampDao get() = database.serverTimestampDao
    override val syncVersionStore: SyncVersionStore get() = database.syncVersionStore
    override val callLogDao: CallLogDao get() = database.callLogDao
    override val tagDao: TagDao get() = database.tagDao
    override val userInfoDao: UserInfoDao get() = database.userInfoDao
    /**
     * changedNotifier is forwarded like the rest; listeners added through addListener are
     * registered on the built database.
     */
    override val changedNotifier: ChangeNotifier get() = database.changedNotifier
    override val stateDao: StateDao get() = database.stateDao
}
