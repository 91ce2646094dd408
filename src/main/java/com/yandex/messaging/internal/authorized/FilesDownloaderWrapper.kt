/*
 * Requests files by id through the authorized API, then copies the cached entry into the device's
 * download directory, optionally opening it and showing toasts. Requests for the same id share one
 * Download kept in a concurrent map. Each Download launches a coroutine that starts the API call
 * and suspends until its callback answers, then removes itself from the map when it ends.
 * downloadAndSave uses the cache directly when allowed and present; otherwise it joins the shared
 * download before copying. Copying runs on the I/O executor dispatcher and rejects names that
 * resolve outside the download directory.
 */
package com.yandex.messaging.internal.authorized

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.widget.Toast
import com.yandex.messaging.MessagingFileProvider
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Assertions
import unnamed.Cancelable
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.DownloadDirectory
import unnamed.FileCacheHelper
import unnamed.FileCleaner
import unnamed.Logger
import unnamed.QueryParam
import unnamed.MessengerRtmReporter
import unnamed.StringResources
import unnamed.ContentOpener

internal class FilesDownloaderWrapper(
        private val appContext: Context,
        private val apiCalls: AuthorizedApiCalls,
        ioExecutor: Executor,
        private val cacheManager: FileCacheHelper,
        private val dispatchers: CoroutineDispatchers,
        scopes: CoroutineScopeFactory,
        private val rtmReporter: MessengerRtmReporter
) {

    /**
     * Keyed by file id, holding at most one live Download per id so repeated requests join the
     * same job; entries leave on cancelDownload or when the job completes.
     */
    private val downloads = ConcurrentHashMap<String, Download>(64)

    private val defaultDispatcher: CoroutineDispatcher = dispatchers.default()

    private val executorDispatcher: CoroutineDispatcher = ioExecutor.asCoroutineDispatcher()

    private val scope = scopes.createScope()

    fun cancelDownload(fileId: String) {
        if (Logger.isEnabled()) {
            Logger.log("FilesDownloaderWrapper", "cancelDownload($fileId)")
        }
        // Removing before cancelling means a request made right after this starts a fresh Download
        // instead of joining the cancelled one.
        downloads.remove(fileId)?.cancel()
    }

    suspend fun downloadAndSave(
            fileId: String,
            fileName: String,
            shouldOpen: Boolean,
            queryParams: List<QueryParam>,
            ignoreCache: Boolean
    ) {
        withContext(dispatchers.background()) {
            if (Logger.isEnabled()) {
                Logger.log("FilesDownloaderWrapper",
                    "downloadAndSave($fileId, $fileName, shouldOpen=$shouldOpen, " +
                            "ignoreCache=$ignoreCache)"
                )
            }
            // если кеш включён, проверяем, есть ли файл в кеше
            if (!ignoreCache && isFileCached(fileId)) {
                // пробуем сохранить из кеша
                doSaveFromCacheToDownloads(fileId, fileName, shouldOpen)
                return@withContext
            }

            // computeIfAbsent is atomic, so concurrent callers with the same id get one Download;
            // a later caller's queryParams and ignoreCache are ignored while an entry exists.
            val download = downloads.computeIfAbsent(fileId) {
                Download(fileId, queryParams, ignoreCache)
            }
            // join returns on normal, failed or cancelled completion alike, so the copy below runs
            // in each case and reports a cache miss if nothing was cached.
            download.awaitJob()
            doSaveFromCacheToDownloads(fileId, fileName, shouldOpen)
        }
    }

    private fun isFileCached(fileId: String): Boolean {
        return cacheManager.isCached(fileId)
    }

    fun downloadFile(fileId: String) {
        if (Logger.isEnabled()) {
            Logger.log("FilesDownloaderWrapper", "downloadFile($fileId)")
        }
        // Only fetches; a later downloadAndSave for this id that misses the cache joins this same
        // job.
        downloads.computeIfAbsent(fileId) { Download(fileId) }
    }

    fun saveFromCacheToDownloads(fileId: String, filename: String, shouldOpen: Boolean) =
        scope.launch {
            if (Logger.isEnabled()) {
                Logger.log("FilesDownloaderWrapper",
                    "saveFromCacheToDownloads($fileId, $filename, shouldOpen=$shouldOpen)"
                )
            }
            doSaveFromCacheToDownloads(fileId, filename, shouldOpen)
        }

    fun startDownloadingAndSaving(
            fileId: String,
            fileName: String,
            shouldOpen: Boolean,
            queryParams: List<QueryParam> = emptyList(),
            ignoreCache: Boolean = false
    ) = scope.launch {
        downloadAndSave(fileId, fileName, shouldOpen, queryParams, ignoreCache)
    }

    /**
     * A missing entry is reported as a cache miss and shown as a save error; otherwise the stream
     * is handled inside readStream's block.
     */
    private suspend fun doSaveFromCacheToDownloads(fileId: String, fileName: String, shouldOpen: Boolean): Unit = withContext(executorDispatcher) {
        val cachedFile = cacheManager.getEntry(fileId)
        if (cachedFile == null) {
            rtmReporter.reportCacheMiss(fileId)
            showMessage(appContext.getString(StringResources.file_save_error))
            return@withContext
        }
        cachedFile.readStream { stream ->
            try {
                val targetFile = resolveDownloadTarget(fileName)
                // Example: if the target exists with length 1024 and the cached entry's size is
                // 1024, the existing file is reused with no new copy or toast; any other case
                // writes a new file.
                val savedFile = if (!checkTargetUpToDate(targetFile, fileId)) {
                    writeStream(stream, targetFile)
                } else targetFile
                if (shouldOpen) {
                    // Opening is launched in the wrapper's scope rather than run inside the
                    // readStream block on the executor.
                    scope.launch { openFile(savedFile) }
                }
            } catch (e: IOException) {
                rtmReporter.reportSaveError(fileId, cachedFile.size)
                showMessage(appContext.getString(StringResources.file_save_error) + ": " + fileName)
            }
        }
    }

    @Throws(IOException::class)
    private fun resolveDownloadTarget(fileName: String): File {
        val targetFile = File(DownloadDirectory.get(), fileName)
        // Canonical paths resolve ".." and symlinks; requiring the trailing separator stops a
        // sibling directory whose name starts with the base name from matching. Example: "../x"
        // canonicalizes outside the base and throws.
        val basePath = File(DownloadDirectory.get(), ".").canonicalPath
        val targetPath = targetFile.canonicalPath
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw IOException("File name resolves outside of downloads directory")
        }
        return targetFile
    }

    /**
     * Will return true if target file exists and has the same size as the cached file.
     */
    private fun checkTargetUpToDate(target: File, fileId: String): Boolean {
        // Looks the entry up again rather than reusing the open one; a vanished entry yields
        // false, forcing a write.
        val cacheEntry = cacheManager.getEntry(fileId)
        return target.exists() && cacheEntry != null && cacheEntry.size == target.length()
    }

    private fun openFile(file: File) {
        val contentUri = MessagingFileProvider.getFileUri(appContext, file)
        val intent = ContentOpener.createOpenIntent(appContext, contentUri)
        if (intent != null) {
            appContext.startActivity(intent)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun writeStream(stream: InputStream, target: File): File {
        val file = FileCleaner.makeUniqueName(target)
        file.outputStream().use {
            stream.copyTo(it)
        }
        // Registers the new file with the Android media scanner, with no MIME types and no
        // completion callback.
        MediaScannerConnection.scanFile(appContext, arrayOf(file.absolutePath), null, null)
        showMessage(appContext.getString(StringResources.file_saved_to_downloads, file.name))
        return file
    }

    private fun showMessage(message: String) {
        val appContext = this.appContext
        // The toast is posted in a coroutine of the wrapper's scope instead of the calling thread,
        // which may be the I/O executor.
        scope.launch {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Bridges the API callback to suspension; the deferred is a child of the given context's Job,
     * so cancelling the Download job cancels the await.
     */
    private class ResponseHandler(parentContext: CoroutineContext) :
        AuthorizedApiCalls.Callback<String> {

        private val deferred = CompletableDeferred<String>(parentContext[Job])

        suspend fun awaitResponse(): String {
            return deferred.await()
        }

        override fun onResponse(response: String) {
            // complete has no effect after the deferred has already completed or been cancelled.
            deferred.complete(response)
        }
    }

    private inner class Download(
            fileId: String,
            queryParams: List<QueryParam> = emptyList(),
            ignoreCache: Boolean = false
    ) {
        private var saveTask: Cancelable? = null

        /**
         * Launched at construction; the API call runs on the default dispatcher and its Cancelable
         * is kept in saveTask so onJobCompleted can cancel it.
         */
        val job = scope.launch {
            val responseHandler = ResponseHandler(coroutineContext)
            saveTask = withContext(defaultDispatcher) {
                apiCalls.downloadFile(fileId, queryParams, ignoreCache, responseHandler)
            }
            val s = responseHandler.awaitResponse()
            Assertions.checkResponse(fileId, s)
        }

        init {
            // invokeOnCompletion fires for success, failure and cancellation, and fires
            // immediately if the job has already finished.
            job.invokeOnCompletion { onJobCompleted(fileId, it) }
        }

        private fun onJobCompleted(fileId: String, cause: Throwable?) {
            scope.launch {
                if (Logger.isEnabled()) {
                    Logger.log("FilesDownloaderWrapper", "download job completed for $fileId")
                }
                // The API request is cancelled only on cancellation; normal or failed completion
                // leaves it alone. This download's map entry is removed in every case.
                if (job.isCancelled) {
                    if (Logger.isEnabled()) {
                        Logger.log("FilesDownloaderWrapper", "download job cancelled for $fileId")
                    }
                    withContext(defaultDispatcher) {
                        saveTask?.cancel()
                    }
                }
                // The two-argument remove deletes the entry only if it still maps to this
                // instance, so a newer Download for the same id survives.
                downloads.remove(fileId, this@Download)
            }
        }

        fun cancel() = job.cancel()

        suspend fun awaitJob() {
            job.join()
        }
    }
}
