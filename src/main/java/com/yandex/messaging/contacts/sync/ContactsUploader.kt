/*
 * Runs one contacts upload as a state machine on the logic handler's looper. System records are
 * read on the I/O executor, applied to local storage and turned into changed and deleted contacts.
 * Those are sent to the server in chunks, and then the combined server response is applied and the
 * upload version saved. Each step posts its result back to the logic looper, where transitionState
 * checks it against the expected state and fires UploadCallback.onDone on reaching a final state.
 * The cancelled flag is shared with the background step and makes later steps end the run in DONE.
 */
package com.yandex.messaging.contacts.sync

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.ContactsUploadData
import com.yandex.messaging.core.net.entities.ContactsUploadParam
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.MessengerAnalytics
import unnamed.ArrayUtils
import unnamed.Assertions
import unnamed.ContactsUploadCall
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.Local2RemoteWorker
import unnamed.SystemContactsProvider
import unnamed.SystemContactsSynchronizer
import unnamed.SystemRecords

/**
 * Single-use: start() only succeeds from STATE_START, and NOTIFY_OBSERVERS and DONE have no
 * outgoing transitions, so each run needs a new instance.
 */
class ContactsUploader(
    private val logicHandler: Handler,
    private val ioExecutor: Executor,
    private val profileId: String,
    private val authApiCalls: AuthorizedApiCalls,
    private val systemContactsProvider: SystemContactsProvider,
    private val system2LocalWorker: SystemContactsSynchronizer,
    private val local2RemoteWorker: Local2RemoteWorker,
    private var callback: UploadCallback?,
    private val analytics: MessengerAnalytics,
    private val preferences: SharedPreferences,
    private val sendContactsChunkSize: Int,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * Current STATE_* value, read and written only on the logic looper, as transitionState
     * asserts.
     */
    private var state = 0
    /**
     * In-flight upload request, cleared on final states, by cancel() and by each successful
     * response; a null value when a response arrives ends the run in DONE.
     */
    private var currentCall: ContactsUploadCall? = null
    /**
     * Atomic because ReadContactsRunnable checks it on the I/O executor while cancel() and pause()
     * may set it from another thread.
     */
    private val cancelled = AtomicBoolean()

    /**
     * Called from UploadRunnable's posted callback; a failed save ends in DONE, a successful one
     * in NOTIFY_OBSERVERS, and both fire onDone.
     */
    private fun onUploadFinished(success: Boolean) {
        if (!success) {
            transitionState(STATE_SAVE_CHANGES, STATE_DONE)
            return
        }
        transitionState(STATE_SAVE_CHANGES, STATE_NOTIFY_OBSERVERS)
    }

    /**
     * A cancelled run, a failed read (null) or zero records ends in DONE without touching local
     * storage. Otherwise the apply step is posted to the logic handler, so it runs on that looper
     * rather than on the I/O executor.
     */
    private fun onSystemRecordsRead(systemRecords: SystemRecords?) {
        if (cancelled.get() || systemRecords == null || systemRecords.count == 0) {
            transitionState(STATE_READ_SYSTEM, STATE_DONE)
            return
        }
        if (transitionState(STATE_READ_SYSTEM, STATE_APPLY_CHANGES)) {
            logicHandler.post(ApplyRecordsRunnable(systemRecords))
        }
    }

    /**
     * The pair holds changed records first and deleted contact ids second; null means the apply
     * step failed or was cancelled.
     */
    private fun onLocalChangesReady(localChanges: Pair<Array<ContactsUploadParam.Record>, Array<String>>?) {
        if (cancelled.get() || localChanges == null) {
            transitionState(STATE_APPLY_CHANGES, STATE_DONE)
            return
        }

        val (updatedContacts, deletedContacts) = localChanges
        if (updatedContacts.isEmpty() && deletedContacts.isEmpty()) {
            // No upload is required
            transitionState(STATE_APPLY_CHANGES, STATE_NOTIFY_OBSERVERS)
            return
        }
        // With uploads turned off by experiment, the upload and save steps are skipped but the run
        // still ends in NOTIFY_OBSERVERS; this check also keeps the assertion in uploadChanges
        // from failing.
        if (ExperimentFlags.isContactsUploadDisabled(experimentConfig)) {
            transitionState(STATE_APPLY_CHANGES, STATE_NOTIFY_OBSERVERS)
            return
        }

        // Only the first chunk is started here, with no earlier response. Later chunks are sent
        // from UploadResponseHandler without a state change, since UPLOAD_CHUNK cannot transition
        // to itself.
        if (transitionState(STATE_APPLY_CHANGES, STATE_UPLOAD_CHUNK)) {
            uploadChanges(updatedContacts, deletedContacts, null)
        }
    }

    /**
     * Sends one chunk and hands the remainders, plus the responses gathered so far, to the
     * response handler, which calls back here until both remainders are empty.
     */
    private fun uploadChanges(
        contactsToUpload: Array<ContactsUploadParam.Record>,
        deletedContacts: Array<String>,
        preUploadChanges: Array<ContactsUploadData.Record>?
    ) {
        Assertions.assertFalse(ExperimentFlags.isContactsUploadDisabled(experimentConfig))

        // The reset flag is true only when the stored version is below 8. A stored 7 sends true,
        // while a missing key defaults to 8 and sends false. UploadRunnable stores
        // CONTACTS_UPLOAD_VERSION after a successful save, so later runs send false.
        val resetRequired = preferences.getInt(KEY_CONTACTS_UPLOAD_VERS, 8) < 8

        // Both arrays are split with the same chunk size; the first parts go into this request and
        // the second parts wait in the handler for the next one.
        val pairSending = ArrayUtils.splitArray(contactsToUpload, sendContactsChunkSize)
        val pairDeleting = ArrayUtils.splitArray(deletedContacts, sendContactsChunkSize)
        val records = pairSending.first!!
        val nextSending = pairSending.second!!
        val deleteRecords = pairDeleting.first!!
        val nextDeleting = pairDeleting.second!!

        // Kept so cancel() and pause() can stop the request and onSuccess can tell that the run
        // was cancelled.
        currentCall = authApiCalls.uploadContacts(
            UploadResponseHandler(nextSending, nextDeleting, preUploadChanges),
            ContactsUploadParam(profileId, resetRequired, records, deleteRecords)
        )
    }

    /**
     * Moves to newState only if the current state equals requiredState and isTransitionAllowed
     * accepts the pair. Otherwise it returns false with the state unchanged, failing the assertion
     * when assertions are enabled. Callers therefore post their next step only on true.
     */
    private fun transitionState(requiredState: Int, newState: Int): Boolean {
        Assertions.assertSame(logicHandler.looper, Looper.myLooper())
        if (state != requiredState) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Unexpected state $state while required $requiredState")
            }
            return false
        }
        if (!isTransitionAllowed(newState)) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Illegal state $newState requested from $state")
            }
            return false
        }
        state = newState

        // Both are final states; entering either drops the call and notifies the callback, which
        // cancel() may already have cleared.
        if ((newState == STATE_DONE) || (newState == STATE_NOTIFY_OBSERVERS)) {
            currentCall = null
            callback?.onDone()
        }
        return true
    }

    /**
     * Allowed moves: START to READ_SYSTEM; READ_SYSTEM to APPLY_CHANGES or DONE; APPLY_CHANGES and
     * APPLY_CHANGES_2 to UPLOAD_CHUNK, NOTIFY_OBSERVERS or DONE; UPLOAD_CHUNK to SAVE_CHANGES or
     * DONE; SAVE_CHANGES to NOTIFY_OBSERVERS or DONE. Every other move is refused.
     */
    private fun isTransitionAllowed(newState: Int): Boolean {
        when (state) {
            STATE_START -> {
                if (newState == STATE_READ_SYSTEM) {
                    return true
                }
            }

            STATE_READ_SYSTEM -> {
                if (newState == STATE_APPLY_CHANGES || newState == STATE_DONE) {
                    return true
                }
            }

            STATE_APPLY_CHANGES, STATE_APPLY_CHANGES_2 -> {
                if (newState == STATE_UPLOAD_CHUNK || newState == STATE_NOTIFY_OBSERVERS || newState == STATE_DONE) {
                    return true
                }
            }

            STATE_UPLOAD_CHUNK -> {
                if (newState == STATE_SAVE_CHANGES || newState == STATE_DONE) {
                    return true
                }
            }

            STATE_SAVE_CHANGES -> {
                if (newState == STATE_NOTIFY_OBSERVERS || newState == STATE_DONE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Stops the run for good: later steps see the flag and end in DONE, and because the callback
     * is cleared, the owner gets no onDone.
     */
    fun cancel() {
        cancelled.set(true)
        currentCall?.cancel()
        currentCall = null
        callback = null
    }

    /**
     * Unlike cancel(), this keeps the callback, so the owner still gets onDone once the run
     * reaches a final state.
     */
    fun pause() {
        currentCall?.abort()
        cancelled.set(true)
    }

    /**
     * Must be called on the logic looper; a second call fails the state check and does nothing.
     */
    fun start() {
        if (transitionState(STATE_START, STATE_READ_SYSTEM)) {
            ioExecutor.execute(ReadContactsRunnable())
        }
    }


    /**
     * Runs on the I/O executor. A cancelled run or a thrown read leaves systemRecords null, which
     * onSystemRecordsRead turns into DONE.
     */
    private inner class ReadContactsRunnable : Runnable {
        @Volatile
        private var systemRecords: SystemRecords? = null

        override fun run() {
            if (cancelled.get()) {
                logicHandler.post { onSystemRecordsRead(systemRecords) }
                return
            }
            try {
                systemRecords = systemContactsProvider.readRecords()
            } catch (e: Throwable) {
                analytics.reportError("read contacts task failure", e)
            } finally {
                logicHandler.post { onSystemRecordsRead(systemRecords) }
            }
        }
    }

    /**
     * Syncing into local storage and collecting changes both happen inside run; any exception is
     * reported and leaves result null, so the run ends in DONE.
     */
    private inner class ApplyRecordsRunnable(private val systemRecords: SystemRecords) : Runnable {
        @Volatile
        private var result: Pair<Array<ContactsUploadParam.Record>, Array<String>>? = null

        override fun run() {
            if (cancelled.get()) {
                logicHandler.post { onLocalChangesReady(result) }
                return
            }
            try {
                system2LocalWorker.syncFromSystem(systemRecords)
                result = local2RemoteWorker.collectChanges()
            } catch (e: Throwable) {
                analytics.reportError("apply contacts task failure", e)
            } finally {
                logicHandler.post { onLocalChangesReady(result) }
            }
        }
    }

    /**
     * Posted to the logic handler once the last chunk is answered; it applies the merged server
     * response locally and records the upload version.
     */
    private inner class UploadRunnable(private val response: Array<ContactsUploadData.Record>) :
        Runnable {
        @Volatile
        private var finished = false

        override fun run() {
            // If applyResponse or the preference write throws, finished is never set, so the
            // posted callback sees false and the run ends in DONE.
            try {
                local2RemoteWorker.applyResponse(response)
                preferences.edit()
                    .putInt(KEY_CONTACTS_UPLOAD_VERS, CONTACTS_UPLOAD_VERSION)
                    .apply()
            } finally {
                postFinish()
            }
            // Runs on the logic looper, so the posted callback reads this value after run() returns
            finished = true
        }

        private fun postFinish() {
            logicHandler.post { onUploadFinished(finished) }
        }
    }

    /**
     * Carries the records still to send, the ids still to delete and the server records collected
     * from earlier chunks.
     */
    private inner class UploadResponseHandler(
        private val updatedRecords: Array<ContactsUploadParam.Record>,
        private val deletedIds: Array<String>, private val previousResponse: Array<ContactsUploadData.Record>?
    ) : AuthorizedApiCalls.ResponseCallback<Array<ContactsUploadData.Record>?> {

        override fun onSuccess(response: Array<ContactsUploadData.Record>?) {
            // currentCall is null after cancel(), so a late response ends the run instead of
            // sending more chunks.
            if (currentCall == null) {
                transitionState(STATE_UPLOAD_CHUNK, STATE_DONE)
                return
            }
            currentCall = null
            if (response == null) {
                transitionState(STATE_UPLOAD_CHUNK, STATE_DONE)
                return
            }
            // Responses accumulate across chunks, earlier ones first: 2 records from the first
            // chunk and 3 from the second give 5.
            val serverResponse = previousResponse?.let {
                previousResponse + response
            } ?: response

            // Remaining data goes out as the next chunk while the state stays UPLOAD_CHUNK; only
            // the last answer moves to SAVE_CHANGES.
            if (updatedRecords.isNotEmpty() || deletedIds.isNotEmpty()) {
                uploadChanges(updatedRecords, deletedIds, serverResponse)
            } else {
                if (transitionState(STATE_UPLOAD_CHUNK, STATE_SAVE_CHANGES)) {
                    logicHandler.post(UploadRunnable(serverResponse))
                }
            }
        }

        /**
         * For 403 or 429 the run ends in DONE and true is returned; any other code returns false
         * and leaves the state at UPLOAD_CHUNK.
         */
        override fun onError(code: Int): Boolean {
            if (isRetryable(code)) {
                transitionState(STATE_UPLOAD_CHUNK, STATE_DONE)
                return true
            }
            return false
        }

        private fun isRetryable(code: Int): Boolean {
            return code == 403 || code == 429
        }
    }

    /**
     * Invoked when the upload reaches a final state.
     */
    interface UploadCallback {
        fun onDone()
    }

    /**
     * CONTACTS_UPLOAD_VERSION matches the default of 8 read in uploadChanges.
     */
    companion object {
        private const val STATE_START = 0
        private const val STATE_READ_SYSTEM = 1
        private const val STATE_APPLY_CHANGES = 2
        private const val STATE_APPLY_CHANGES_2 = 3
        private const val STATE_UPLOAD_CHUNK = 4
        private const val STATE_SAVE_CHANGES = 5
        private const val STATE_NOTIFY_OBSERVERS = 6
        private const val STATE_DONE = 7

        private const val CONTACTS_UPLOAD_VERSION = 8
        private const val KEY_CONTACTS_UPLOAD_VERS = "contacts_uploaded_vers"
    }
}
