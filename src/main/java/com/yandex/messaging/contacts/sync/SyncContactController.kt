/*
 * Keeps contacts in sync for one profile. A content observer on the system contacts triggers
 * uploads, each run by a new ContactsUploader on the logic handler, and downloaded contacts are
 * passed to the download controller. At most one uploader runs and one waits: a trigger during a
 * run pauses the running uploader and queues a fresh one, which starts when the running one
 * reports onDone. Uploads need contacts permission, the experiment flag and preference, no
 * configuration restrictions, and a registration status of "U". That status is cached from storage
 * and refreshed by a personal-info subscription made on the main looper. Profile removal tears all
 * of this down.
 */
package com.yandex.messaging.contacts.sync

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.UserProfile
import java.util.concurrent.Executor
import unnamed.MessengerAnalytics
import unnamed.Assertions
import unnamed.CallbackList
import unnamed.CancellableCall
import unnamed.ContactDownloadController
import unnamed.ContactUtils
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.Local2RemoteWorker
import unnamed.MessagingConfiguration
import unnamed.Subscription
import unnamed.SystemContactsProvider
import unnamed.SystemContactsSynchronizer

class SyncContactController(
    context: Context,
    private val authApiCalls: AuthorizedApiCalls,
    private val messengerCacheStorage: CacheStorage,
    private val profileRemovedDispatcher: ProfileRemovedDispatcher,
    private val profileId: String,
    private val systemContactsProvider: SystemContactsProvider,
    private val system2LocalWorker: SystemContactsSynchronizer,
    private val local2RemoteWorker: Local2RemoteWorker,
    private val contactDownloadController: ContactDownloadController,
    private val contactUtils: ContactUtils,
    private val logicHandler: Handler,
    private val ioExecutor: Executor,
    private val analytics: MessengerAnalytics,
    private val personalInfoUseCase: GetPersonalInfoUseCase,
    private val messagingPrefs: SharedPreferences,
    private val messagingConfiguration: MessagingConfiguration,
    private val experimentConfig: ExperimentConfig
) : ProfileRemovedDispatcher.Listener {

    private val contentResolver: ContentResolver = context.contentResolver
    private val listeners = CallbackList<SyncListener>()

    /**
     * Created with the logic handler, so change notifications arrive on the logic looper, where
     * isSyncAllowed asserts they run.
     */
    private val contentObserver: ContentObserver = object : ContentObserver(logicHandler) {
        override fun onChange(selfChange: Boolean) {
            triggerUpload()
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            triggerUpload()
        }
    }

    /**
     * Running uploader; set when an upload starts directly or is promoted, and cleared in
     * onUploadFinished or onProfileRemoved.
     */
    private var activeUpload: ContactsUploader? = null
    /**
     * Next uploader to start after activeUpload reports onDone; a later trigger replaces it before
     * it ever starts.
     */
    private var pendingUpload: ContactsUploader? = null
    private var pendingRequest: CancellableCall? = null
    private var personalInfoSubscription: Subscription? = null

    /**
     * Personal info is subscribed and closed on the main looper through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Cached registration status; null until it is read from storage or delivered by the
     * subscription.
     */
    private var accountType: String? = null
    var state: SyncState = SyncState.IDLE
        private set

    init {
        profileRemovedDispatcher.addListener(this)
        loadPersonalInfo()
        state = SyncState.IDLE
    }

    /**
     * Both start() and personal-info changes pass through here; startUpload then checks
     * restrictions and the account status.
     */
    private fun syncIfEnabled() {
        if (contactUtils.hasContactsPermission() && isSyncEnabled) {
            startUpload()
        }
    }

    /**
     * Must run on the logic looper. The status is read from storage once and kept until a
     * personal-info update changes it; while storage has no profile it stays null and is queried
     * again on each call.
     */
    private fun isSyncAllowed(): Boolean {
        Assertions.assertEquals(Looper.myLooper(), logicHandler.looper)
        if (messagingConfiguration.restrictions() != null) {
            return false
        }
        if (accountType == null) {
            accountType = messengerCacheStorage.queryPersonalInfo()?.registrationStatus
        }
        val accountType = accountType
        return "U" == accountType
    }

    /**
     * The preference defaults to true, so sync is on unless it was stored as false, and off
     * whenever the experiment flag is off.
     */
    val isSyncEnabled: Boolean
        get() = ExperimentFlags.isContactsEnabled(experimentConfig) &&
            messagingPrefs.getBoolean(KEY_CONTACTS_SYNC_ENABLED, true)

    fun stopObserving() {
        unregisterObserver()
    }

    fun addListener(listener: SyncListener) {
        listeners.addListener(listener)
    }

    fun removeListener(listener: SyncListener) {
        listeners.removeListener(listener)
    }

    fun refreshContacts() {
        if (!isSyncEnabled) {
            return
        }
        contactDownloadController.requestContacts()
    }

    /**
     * The observer is registered only when sync is possible at this moment; nothing in this class
     * registers it later.
     */
    fun start() {
        if (contactUtils.hasContactsPermission() && isSyncEnabled) {
            registerObserver()
            syncIfEnabled()
        }
    }

    private fun triggerUpload() {
        startUpload()
    }

    private fun registerObserver() {
        if (contactUtils.hasContactsPermission()) {
            // Unregistering first keeps repeated start() calls from registering the observer
            // twice; true also reports changes to descendant URIs.
            unregisterObserver()
            contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contentObserver)
        }
    }

    private fun unregisterObserver() {
        contentResolver.unregisterContentObserver(contentObserver)
    }

    /**
     * Worked case: three contact changes in a row first start A, then queue B and pause A, then
     * replace B with C. When A reports onDone, C starts and B never runs.
     */
    private fun startUpload() {
        if (!isSyncAllowed() || !isSyncEnabled) {
            return
        }
        if (pendingUpload != null) {
            Assertions.assertNotNull(activeUpload)
            pendingUpload = createUploadTask()
        } else if (activeUpload != null) {
            pendingUpload = createUploadTask()
            activeUpload?.pause()
        } else {
            val task = createUploadTask()
            task.start()
            activeUpload = task
        }
        // Reported even when the task was only queued; IDLE returns only from onUploadFinished,
        // once no task is left.
        setState(SyncState.UPLOADING)
    }

    /**
     * Skipped after profile removal; the subscription itself is made on the main looper.
     */
    private fun loadPersonalInfo() {
        if (profileRemovedDispatcher.isProfileRemoved()) {
            return
        }
        mainHandler.post { subscribePersonalInfo() }
    }

    private fun subscribePersonalInfo() {
        // Each update is posted to the logic looper, and updates are dropped while sync is
        // disabled.
        personalInfoSubscription = personalInfoUseCase.subscribe(Unit) { personalInfo: UserProfile ->
            if (isSyncEnabled) {
                logicHandler.post { onPersonalInfoChanged(personalInfo) }
            }
        }
    }

    private fun onPersonalInfoChanged(personalInfo: UserProfile) {
        if (profileRemovedDispatcher.isProfileRemoved()) {
            return
        }
        // Only a changed status counts: it refreshes the cache that isSyncAllowed reads and
        // retries the sync, so a change to "U" lets the next upload through.
        if (personalInfo.registrationStatus != accountType) {
            accountType = personalInfo.registrationStatus
            syncIfEnabled()
        }
    }

    /**
     * Each run gets a fresh uploader in its start state with a chunk size of 200; its onDone
     * drives onUploadFinished.
     */
    private fun createUploadTask(): ContactsUploader {
        return ContactsUploader(
            logicHandler, ioExecutor, profileId,
            authApiCalls,
            systemContactsProvider, system2LocalWorker, local2RemoteWorker,
            object : ContactsUploader.UploadCallback {
                override fun onDone() {
                    onUploadFinished()
                }
            },
            analytics,
            messagingPrefs,
            200,
            experimentConfig
        )
    }

    /**
     * Nothing is processed while sync is disabled, and null arrays become empty ones before they
     * reach the download controller.
     */
    fun onContactsDownloaded(
        contacts: Array<ContactData>?,
        deletedContactUserIds: Array<String>?,
        hasMoreContacts: Boolean
    ) {
        if (!isSyncEnabled) {
            return
        }
        contactDownloadController.processContacts(
            contacts ?: emptyArray(), deletedContactUserIds ?: emptyArray(),
            hasMoreContacts
        )
    }

    /**
     * Listeners are cleared and the uploader is cancelled, which drops its callback, so no state
     * change or onUploadFinished follows removal.
     */
    override fun onProfileRemoved() {
        profileRemovedDispatcher.removeListener(this)
        unregisterObserver()
        listeners.clear()
        pendingUpload = null
        activeUpload?.cancel()
        activeUpload = null
        pendingRequest?.cancel()
        pendingRequest = null
        // Clearing queued main-looper work removes a subscribe that has not run yet, and the close
        // runs on the same looper where the subscription was made.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post {
            personalInfoSubscription?.close()
            personalInfoSubscription = null
        }
    }

    /**
     * Listeners hear only real changes; setting the current state again does nothing.
     */
    fun setState(state: SyncState) {
        if (this.state == state) return
        this.state = state
        notifyListeners(state)
    }

    private fun notifyListeners(state: SyncState) {
        for (listener in listeners) {
            listener.onSyncStateChanged(state)
        }
    }

    /**
     * Runs from the finished uploader's callback: a queued uploader is promoted and started,
     * otherwise the controller goes IDLE.
     */
    private fun onUploadFinished() {
        activeUpload = null
        if (pendingUpload != null) {
            activeUpload = pendingUpload
            pendingUpload = null
            activeUpload?.start()
        } else {
            setState(SyncState.IDLE)
        }
    }

    enum class SyncState {
        IDLE, UPLOADING
    }

    companion object {
        private const val KEY_CONTACTS_SYNC_ENABLED: String = "contacts_sync_enabled"
    }

    interface SyncListener {
        fun onSyncStateChanged(state: SyncState) {}
    }
}
