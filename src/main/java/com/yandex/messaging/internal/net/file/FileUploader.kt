/*
 * Uploads chat attachments and keeps one shared FileUpload per UploadRequest, so several
 * subscribers to the same request share one transfer. subscribe runs on the logic looper: it
 * creates or reuses the FileUpload, registers the callback and starts it. File data is prepared on
 * the executor and posted back through the handler. On the looper the request's accept picks the
 * upload path, and results fan out to all callbacks. finish then drops the map entry and reports
 * to the progress observable, and uploadAll runs requests one after another, collecting each
 * success.
 */
package com.yandex.messaging.internal.net.file

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.FileUploadResponseData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.file.AttachFileProcessor.FileData
import java.io.IOException
import java.util.concurrent.Executor
import unnamed.Assertions
import unnamed.CallbackList
import unnamed.CancellableCall
import unnamed.ChatFile
import unnamed.ChatFileRequest
import unnamed.ChatUploadFile
import unnamed.FileRequest
import unnamed.LightRequestHolder
import unnamed.Logger
import unnamed.ProgressListener
import unnamed.ProgressRequestBody
import unnamed.Subscription
import unnamed.UploadRequest
import unnamed.UploadedFile

class FileUploader internal constructor(
    callFactory: AuthorizedApiCalls,
    private val executor: Executor,
    private val logicLooper: Looper,
    private val fileDataFetcher: AttachFileProcessor,
    fileProgressObservable: FileProgressObservable,
    private val yaDiskUploadFileFactory: YaDiskUploadFile.YaDiskUploadFileFactory,
) {
    private val apiCalls = callFactory
    private val progressObservable = fileProgressObservable

    /**
     * Carries results from the executor back onto the logic looper, where the assertions in this
     * class require state changes and map access to happen.
     */
    private val handler = Handler(logicLooper)

    /**
     * Holds one live FileUpload per request. Entries are added in subscribe and removed by finish,
     * so a later subscribe for the same request starts a fresh upload.
     */
    private val uploaders = HashMap<UploadRequest, FileUpload>()

    /**
     * Success carries the uploaded files, and each UploadFailure subtype tells callers why nothing
     * was uploaded.
     */
    sealed interface UploadResult {
        data class Success(val uploadedFiles: List<UploadedFile>) : UploadResult

        sealed interface UploadFailure : UploadResult

        object StorageFullFailure : UploadFailure

        object GenericFailure : UploadFailure

        class UploadException(private val exception: Exception) : UploadFailure
    }

    /**
     * Listener for a single request. Its default onSuccess throws, so a lambda that implements
     * only onError must not be used where a success can arrive.
     */
    fun interface UploadCallback {

        fun onSuccess(result: UploadResult.Success) {
            throw UnsupportedOperationException("implement to processing answer.")
        }

        fun onError(error: UploadResult.UploadFailure)
    }

    /**
     * Listener for uploadAll, whose onSuccess receives one Success merging every request's files.
     * As in UploadCallback, the default onSuccess throws.
     */
    interface UploadsCallback {

        fun onSuccess(results: UploadResult.Success) {
            throw UnsupportedOperationException("implement to processing answer.")
        }

        fun onError(error: UploadResult.UploadFailure)
    }

    /**
     * Follows one request through the file read, the upload and notifying subscribers. It is also
     * the response callback passed to the API, so its onSuccess and onError receive the server's
     * answer.
     */
    inner class FileUpload internal constructor(
        private val request: UploadRequest,
    ) : AuthorizedApiCalls.ResponseCallback<FileUploadResponseData> {

        private val callbacks: CallbackList<UploadCallback> =
            CallbackList<UploadCallback>()

        /**
         * Handle to the network call in progress, set in onFileReady and cleared in finish.
         */
        private var uploadRetrier: CancellableCall? by LightRequestHolder<CancellableCall?>()

        /**
         * Set in onFileReady before any call is made, and read by onSuccess to build the result.
         */
        private var fileData: FileData? = null

        /**
         * Once true, a late onFileReady makes no network call and unsubscribe does not finish a
         * second time.
         */
        private var finished = false

        /**
         * Keeps start from reading the file again when more subscribers join.
         */
        private var started = false

        /**
         * Runs on the executor because the file read may block, so both its result and any
         * IOException are posted to the looper instead of being handled here.
         */
        private fun runUpload() {
            try {
                val uri = request.fileUri
                val fileData = fileDataFetcher.createFileData(uri)
                handler.post { onFileReady(fileData) }
            } catch (ex: IOException) {
                handler.post { onUploadError(ex) }
            }
        }

        /**
         * For example, status 507 yields StorageFullFailure and 500 yields GenericFailure. Every
         * subscriber is told, then the upload finishes.
         */
        override fun onError(code: Int): Boolean {
            // 507 means the storage has no space left
            val failure = if (code == 507) UploadResult.StorageFullFailure else UploadResult.GenericFailure
            for (callback in callbacks) {
                callback.onError(failure)
            }
            callbacks.clear()
            finish()
            return true
        }

        fun subscribe(callback: UploadCallback) {
            Assertions.assertOnLooper(logicLooper, Looper.myLooper())

            callbacks.add(callback)
        }

        /**
         * Drops all subscribers without notifying them, so none of them receives a result, then
         * finishes.
         */
        fun cancel() {
            val key = request.key
            if (key != null) {
                progressObservable.onUploadCancelled(key)
            }
            callbacks.clear()
            finish()
        }

        fun start() {
            Assertions.assertOnLooper(logicLooper, Looper.myLooper())

            if (started) {
                return
            }
            started = true

            // The file read runs off the looper, and the started flag keeps it to one read per
            // FileUpload.
            executor.execute { runUpload() }
        }

        /**
         * Removing the map entry here lets a later subscribe start over. The key is also reported
         * as finished after cancel, error or success alike.
         */
        fun finish() {
            finished = true
            removeRequest(request)
            this.uploadRetrier = null
            val key = request.key
            if (key != null) {
                progressObservable.onUploadFinished(key)
            }
        }

        override fun onSuccess(response: FileUploadResponseData) {
            Assertions.assertOnLooper(logicLooper, Looper.myLooper())

            // fileData is assigned in onFileReady before the call that leads here is made.
            val fileData = checkNotNull(this.fileData)
            val info = fileData.attachInfo ?: return

            // A separate Success is built for each callback, each pairing the server's file id
            // with the attach info.
            for (callback in callbacks) {
                val result = UploadResult.Success(
                    listOf(
                        UploadedFile(
                            fileId = response.id,
                            attachInfo = info
                        )
                    )
                )
                callback.onSuccess(result)
            }
            callbacks.clear()
            finish()
        }

        /**
         * Handles a failed file read from runUpload by logging it, reporting the key as failed and
         * wrapping the exception for every subscriber before finishing.
         */
        fun onUploadError(ex: IOException) {
            Assertions.assertOnLooper(logicLooper, Looper.myLooper())

            if (Logger.isEnabled()) {
                Logger.log("FileUploader", ex.message ?: "", ex)
            }
            val key = request.key
            if (key != null) {
                progressObservable.onUploadFailed(key, ex)
            }

            for (callback in callbacks) {
                callback.onError(UploadResult.UploadException(ex))
            }
            callbacks.clear()
            finish()
        }

        fun onFileReady(fileData: FileData) {
            Assertions.assertOnLooper(logicLooper, Looper.myLooper())

            this.fileData = fileData
            // cancel or unsubscribe may have finished this upload while the file was being read.
            // In that case the data is kept but no call is made.
            if (finished) {
                return
            }

            // The request's type picks the branch: a FileRequest goes to uploadFile with a
            // progress-reporting body, a ChatFileRequest is treated as a ChatFile, and a ChatFile
            // goes through startUpload. Each branch reports the start first, and the returned call
            // is kept in uploadRetrier.
            uploadRetrier = request.accept<CancellableCall>(object : UploadRequest.Callback<CancellableCall> {
                override fun onFileRequest(request: FileRequest): CancellableCall {
                    progressObservable.onUploadStarted(request.key)
                    val body = ProgressRequestBody(fileDataFetcher.createRequestBody(fileData), { written, total ->
                        progressObservable.onUploadProgress(request.key, written, total)
                    })
                    return apiCalls.uploadFile(this@FileUpload, body, request.chatId, request.uniqueKey)
                }

                override fun onChatFileRequest(request: ChatFileRequest): CancellableCall = onChatFile(request)

                override fun onChatFile(request: ChatFile): CancellableCall {
                    progressObservable.onUploadStarted(request.key)
                    return startUpload(this@FileUpload, request, fileData)
                }
            })
        }

        fun unsubscribe(callback: UploadCallback) {
            Assertions.assertOnLooper(logicLooper, Looper.myLooper())

            callbacks.remove(callback)
            // When the last subscriber leaves an unfinished upload, finish removes it. Unlike
            // cancel, this path does not report the key as cancelled.
            if (callbacks.isEmpty() && !finished) {
                finish()
            }
        }
    }

    /**
     * Subscribes in its initializer, so the callback is registered before subscribe calls start.
     * close removes only this callback.
     */
    private inner class UploadSubscription(
        private val uploader: FileUpload,
        private val callback: UploadCallback
    ) : Subscription {
        init {
            uploader.subscribe(callback)
        }

        override fun close() {
            Assertions.assertOnLooper(logicLooper, Looper.myLooper())
            uploader.unsubscribe(callback)
        }
    }

    /**
     * A ChatUploadFile goes to a factory-built upload that is handed this FileUpload for reporting
     * back. Other chat files go to uploadChatFile with the file name and a body that reports
     * progress.
     */
    private fun startUpload(
        callback: FileUpload,
        request: ChatFile,
        fileData: FileData
    ): CancellableCall =
        when (request) {
            is ChatUploadFile ->
                yaDiskUploadFileFactory.create(request, callback, fileData).start()

            else -> {
                val progressCallback = ProgressListener { written, total ->
                    progressObservable.onUploadProgress(
                        request.key,
                        written,
                        total
                    )
                }
                val body = ProgressRequestBody(
                    fileDataFetcher.createRequestBody(fileData),
                    progressCallback
                )
                apiCalls.uploadChatFile(callback, body, request.chatId, request.uniqueKey, fileData.fileName)
            }
        }

    /**
     * One link of a sequential upload. It uploads its request and, on success, stores the result
     * and builds the next link from the shared iterator, keeping it in nextSubscription so close
     * can cascade down the chain.
     */
    private inner class UploadChain(
        private val request: UploadRequest,
        private val results: MutableList<UploadResult.Success>,
        private val iterator: Iterator<UploadRequest>,
        private val callback: UploadsCallback
    ) : Subscription {
        private var currentSubscription: Subscription? = null
        private var nextSubscription: Subscription? = null

        init {
            this.currentSubscription = subscribe(
                request,
                object : UploadCallback {
                    override fun onSuccess(result: UploadResult.Success) {
                        currentSubscription = null
                        results.add(result)
                        nextSubscription = uploadChain(iterator, results, callback)
                    }

                    // A failure goes straight to the batch callback, and the later requests are
                    // never started.
                    override fun onError(error: UploadResult.UploadFailure) {
                        callback.onError(error)
                    }
                }
            )
        }

        /**
         * Closes both links and then cancels this request's upload. If that upload has already
         * finished, cancelUpload finds no entry.
         */
        override fun close() {
            currentSubscription?.close()
            currentSubscription = null
            nextSubscription?.close()
            nextSubscription = null
            cancelUpload(request)
        }
    }

    /**
     * Example: for requests A and B, the link for A is built, and A's success builds the link for
     * B. B's success reaches here with an exhausted iterator, and both file lists are flattened
     * into one in request order.
     */
    private fun uploadChain(
        iterator: Iterator<UploadRequest>,
        results: MutableList<UploadResult.Success>,
        callback: UploadsCallback
    ): Subscription {
        return if (!iterator.hasNext()) {
            val list = results.map { it.uploadedFiles }.flatten()
            callback.onSuccess(UploadResult.Success(list))
            // Nothing is left to upload, so there is nothing to close.
            Subscription.EMPTY!!
        } else {
            UploadChain(iterator.next(), results, iterator, callback)
        }
    }

    /**
     * Has no effect if the request has no live upload.
     */
    fun cancelUpload(request: UploadRequest) {
        uploaders[request]?.cancel()
    }

    fun subscribe(request: UploadRequest, callback: UploadCallback): Subscription {
        Assertions.assertOnLooper(logicLooper, Looper.myLooper())
        // A request that is already in progress is joined rather than restarted, and start then
        // returns at once.
        val uploader = uploaders.getOrPut(request) { FileUpload(request) }
        val subscription = UploadSubscription(uploader, callback)
        uploader.start()
        return subscription
    }

    /**
     * An empty list calls onSuccess at once with no files. Otherwise the returned Subscription is
     * the first link, and its close reaches the links after it.
     */
    fun uploadAll(requests: List<UploadRequest>, callback: UploadsCallback): Subscription {
        return uploadChain(requests.iterator(), ArrayList(), callback)
    }

    /**
     * Called by finish, and like all access to the map it must run on the logic looper.
     */
    fun removeRequest(request: UploadRequest) {
        Assertions.assertOnLooper(logicLooper, Looper.myLooper())

        uploaders.remove(request)
    }

    companion object
}
