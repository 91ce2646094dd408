/*
 * Fans storage change events out, on the logic looper, to listeners kept in per-interface
 * registries, to hot shared flows, and to collaborators fetched lazily through providers. Storage
 * code calls the ChangeSink overrides, and every method first asserts that the current thread's
 * looper is logicLooper. Registration, removal and delivery are therefore all expected on that one
 * thread. Some events reach only a flow (guid, removed or updated chat ids, folders,
 * chat-and-user, refreshed) and others only listeners. A few reach the chat scope holder, the
 * restrictions resolver, the privacy observable or the cache status store, sometimes alongside a
 * listener or flow.
 */
package com.yandex.messaging.internal.storage

import android.os.Looper
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.extension.flow.tryEmit as emitEvent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.AffectedFolders
import unnamed.ChangeSink
import unnamed.ChatAndUser
import unnamed.ChatChange
import kotlinx.coroutines.flow.Flow
import unnamed.ForEachCollector
import unnamed.LazyProvider
import unnamed.OwnerSeenMarkerChange
import unnamed.Preconditions
import unnamed.RestrictionsChangesResolver

/**
 * The three providers are resolved with get() only when a notification that needs them fires, not
 * at construction, and are resolved again on each such call.
 */
class ChatStorageNotifier(
    val logicLooper: Looper,
    private val userComponentHolder: LazyProvider<UserComponentHolder>,
    private val restrictionsChangesResolver: LazyProvider<RestrictionsChangesResolver>,
    private val privacyChangeObserver: LazyProvider<PrivacyObservable>,
) : ChangeSink {

    /**
     * Each listener interface below has its own registry, and adding or removing a listener must
     * happen on the logic looper like every other call here.
     */
    interface UpdateListener {
        fun onUpdate()
    }

    interface RefreshListener {
        fun onRefresh()
    }

    interface ChatIdsListener {
        fun onChatIdsChanged(organizationId: Set<Long>)
    }

    interface ClearListener {
        fun onClear()
    }

    interface ObserverListener {
        fun onComplete()
    }

    interface IdListener {
        fun onIdChanged(id: String)
    }

    interface ChangeCompletedListener {
        fun onChangeCompleted()
    }

    /**
     * Every method has an empty default body, so an implementation overrides only the events it
     * needs; all of them are delivered through the single chatListeners registry.
     */
    interface ChatChangeListener {
        fun onChatLanguageChanged(id: Long, language: String?) {}
        fun onChangeObjectChanged(id: Long, changeObject: OwnerSeenMarkerChange) {}
        fun onChatChanged(id: Long, changeObject: ChatChange?) {}
        fun onChatIdDeleted(chatId: String) {}
        fun onTimestampsChanged(id: Long, changeObject: Collection<Long>) {}
        fun onChatIdChanged(chatId: String) {}
        fun onChatRead(chatInternalId: Long) {}
        fun onChatRemoved(chatInternalId: Long) {}
        fun onChatsRemoved(chatInternalIds: HashSet<Long>) {}
    }

    /**
     * One registry per listener interface; each notify method walks only its own registry, so a
     * listener added to a different one never hears that event.
     */
    private val chatListeners = ForEachCollector<ChatChangeListener>()
    private val changeListeners = ForEachCollector<ChangeCompletedListener>()
    private val observers = ForEachCollector<ObserverListener>()
    private val idListeners = ForEachCollector<IdListener>()
    private val clearListeners = ForEachCollector<ClearListener>()
    private val refreshListeners = ForEachCollector<RefreshListener>()
    private val updateListeners = ForEachCollector<UpdateListener>()
    private val chatIdsListeners = ForEachCollector<ChatIdsListener>()

    /**
     * These flows have no replay: a collector sees only values emitted after it subscribes, and a
     * value emitted while nobody collects is lost. The extra buffer lets up to 2048 values wait
     * for slow collectors without the emitter suspending.
     */
    private val chatIdChannel = MutableSharedFlow<String>(extraBufferCapacity = 2048)
    /**
     * The public side is a read-only view, so outside code can collect but cannot emit.
     */
    val chatIdFlow: Flow<String> = chatIdChannel.asSharedFlow()
    private val chatIdUpdateChannel = MutableSharedFlow<String>(extraBufferCapacity = 2048)
    val chatIdUpdateFlow: Flow<String> = chatIdUpdateChannel.asSharedFlow()
    private val guidChannel = MutableSharedFlow<String>(extraBufferCapacity = 2048)
    val guidFlow: Flow<String> = guidChannel.asSharedFlow()
    private val chatAndUserChannel = MutableSharedFlow<ChatAndUser>(extraBufferCapacity = 2048)
    val chatAndUserFlow: Flow<ChatAndUser> = chatAndUserChannel.asSharedFlow()
    private val refreshChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 2048)
    val refreshFlow: Flow<Unit> = refreshChannel.asSharedFlow()
    private val foldersChannel = MutableSharedFlow<AffectedFolders>(extraBufferCapacity = 2048)
    val foldersFlow: Flow<AffectedFolders> = foldersChannel.asSharedFlow()

    /**
     * Goes only to guidFlow; the listener paths for id changes are notifyIdChanged and
     * notifyChatGuid.
     */
    override fun emitGuidChanged(guid: String) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        guidChannel.emitEvent(guid)
    }

    fun addRefreshListener(listener: RefreshListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        refreshListeners.add(listener)
    }

    fun removeObserver(observer: ObserverListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        observers.remove(observer)
    }

    /**
     * This is the only event delivered to the observers registry, and it carries no data.
     */
    override fun notifyObserversComplete() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        observers.forEach { it.onComplete() }
    }

    fun removeIdListener(listener: IdListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        idListeners.remove(listener)
    }

    /**
     * changeObject may be null and is passed to each listener as it is.
     */
    override fun notifyChatChange(chatInternalId: Long, changeObject: ChatChange?) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.forEach { it.onChatChanged(chatInternalId, changeObject) }
    }

    fun addChatListener(listener: ChatChangeListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.add(listener)
    }

    fun addChatIdsListener(listener: ChatIdsListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatIdsListeners.add(listener)
    }

    fun addClearListener(listener: ClearListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        clearListeners.add(listener)
    }

    fun addUpdateListener(listener: UpdateListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        updateListeners.add(listener)
    }

    fun addChangeCompletedListener(changeListener: ChangeCompletedListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        changeListeners.add(changeListener)
    }

    fun addObserver(observer: ObserverListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        observers.add(observer)
    }

    fun addIdListener(listener: IdListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        idListeners.add(listener)
    }

    override fun notifyChatLanguage(chatInternalId: Long, lang: String?) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.forEach { it.onChatLanguageChanged(chatInternalId, lang) }
    }

    override fun notifyChangeObject(chatInternalId: Long, changeObject: OwnerSeenMarkerChange) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.forEach { it.onChangeObjectChanged(chatInternalId, changeObject) }
    }

    override fun notifyChangeCompleted() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        changeListeners.forEach { it.onChangeCompleted() }
    }

    /**
     * The chat scope holder is told before the listeners; when there is no user component at that
     * moment the ?. chain skips that step and only the listeners hear of the deletion.
     */
    override fun notifyChatIdDeleted(id: String) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        userComponentHolder.get().getComponent()?.chatScopeHolder?.notifyChatChanged(id)
        chatListeners.forEach { it.onChatIdDeleted(id) }
    }

    /**
     * The same set instance is handed to every ChatIdsListener in turn.
     */
    override fun notifyChatIdsChanged(chatIds: Set<Long>) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatIdsListeners.forEach { it.onChatIdsChanged(chatIds) }
    }

    /**
     * Delivered as onChatIdChanged on chat listeners, not through the IdListener registry.
     */
    override fun notifyChatGuid(chatId: String) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.forEach { it.onChatIdChanged(chatId) }
    }

    override fun notifyClearRequested() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        clearListeners.forEach { it.onClear() }
    }

    /**
     * Asks RefreshListeners to refresh; the signal that a refresh finished is notifyRefreshed,
     * which goes to refreshFlow instead.
     */
    override fun notifyRefreshRequested() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        refreshListeners.forEach { it.onRefresh() }
    }

    override fun notifyChatRead(chatInternalId: Long) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.forEach { it.onChatRead(chatInternalId) }
    }

    override fun notifyChatRemoved(chatInternalId: Long) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.forEach { it.onChatRemoved(chatInternalId) }
    }

    override fun notifyChatsRemoved(chatInternalIds: HashSet<Long>) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.forEach { it.onChatsRemoved(chatInternalIds) }
    }

    /**
     * User changes go straight to the restrictions resolver; no listener or flow is told here.
     */
    override fun notifyUserChanged(userId: String) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        restrictionsChangesResolver.get().onUserChanged(userId)
    }

    /**
     * Folder changes reach only collectors of foldersFlow, with no listener interface for them.
     */
    override fun notifyFoldersChanged(folders: AffectedFolders) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        foldersChannel.emitEvent(folders)
    }

    override fun notifyUpdateRequested() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        updateListeners.forEach { it.onUpdate() }
    }

    /**
     * Emits Unit, so refreshFlow collectors learn only that a refresh happened, not what changed.
     */
    override fun notifyRefreshed() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        refreshChannel.emitEvent(Unit)
    }

    /** The chat scope is told first (its chat info is read from storage again), then the flow. */
    override fun notifyChatIdUpdated(chatId: String) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        userComponentHolder.get().getComponent()?.chatScopeHolder?.notifyChatChanged(chatId)
        chatIdUpdateChannel.emitEvent(chatId)
    }

    /**
     * The guid argument arrives as the id of onIdChanged on each IdListener.
     */
    override fun notifyIdChanged(guid: String) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        idListeners.forEach { it.onIdChanged(guid) }
    }

    /**
     * The privacy observable is fetched on each call and its deliverAll is invoked; nothing else
     * here is notified of privacy changes.
     */
    override fun notifyPrivacyChanged() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        privacyChangeObserver.get().deliverAll()
    }

    override fun notifyTimestampsChanged(chatInternalId: Long, timestamps: Collection<Long>) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.forEach { it.onTimestampsChanged(chatInternalId, timestamps) }
    }

    /**
     * Only reloads the user component's cache status store; clear listeners are reached separately
     * through notifyClearRequested. With no user component the call does nothing beyond the looper
     * check.
     */
    override fun clearChatStorage() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        userComponentHolder.get().getComponent()?.cacheStatusStore?.reload()
    }

    /**
     * Restriction changes, like user changes, are handed only to the restrictions resolver.
     */
    override fun notifyRestrictionsChanged() {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        restrictionsChangesResolver.get().onRestrictionsChanged()
    }

    /**
     * Chat-and-user pairs reach only collectors of chatAndUserFlow.
     */
    override fun notifyChatAndUserChanged(chatAndUser: ChatAndUser) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatAndUserChannel.emitEvent(chatAndUser)
    }

    /**
     * Removal runs on the logic looper too, so it cannot interleave with a forEach delivery
     * running on another thread.
     */
    fun removeChatListener(listener: ChatChangeListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatListeners.remove(listener)
    }

    fun removeClearListener(listener: ClearListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        clearListeners.remove(listener)
    }

    fun removeChatIdsListener(listener: ChatIdsListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatIdsListeners.remove(listener)
    }

    fun removeUpdateListener(listener: UpdateListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        updateListeners.remove(listener)
    }

    fun removeChangeCompletedListener(changeListener: ChangeCompletedListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        changeListeners.remove(changeListener)
    }

    fun removeRefreshListener(listener: RefreshListener) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        refreshListeners.remove(listener)
    }

    /**
     * chatIdFlow carries only the ids passed here; deletions reported through notifyChatIdDeleted
     * go to chat listeners instead.
     */
    override fun notifyChatIdRemoved(chatId: String) {
        Preconditions.assertSame(logicLooper, Looper.myLooper())
        chatIdChannel.emitEvent(chatId)
    }
}
