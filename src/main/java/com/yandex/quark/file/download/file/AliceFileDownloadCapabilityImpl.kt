/*
 * Exposes a fixed capability state and one directive handler. handle parses the payload and cleans
 * up the file name synchronously, then launches download in the given scope. download first checks
 * the permission, below Android 10 only, and then enqueues the request on the IO dispatcher.
 * registerListener only pushes the constant state once.
 */
package com.yandex.quark.file.download.file

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.capability.CapabilitySource
import com.yandex.quark.capability.Data
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveHandler
import com.yandex.quark.capability.DirectiveHandlerName
import com.yandex.quark.capability.DirectiveName
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.capability.RegisterCapabilityListenerError
import com.yandex.quark.logger.Logger
import com.yandex.quark.permission.kinds.WriteExternalStoragePermission
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.platform.utils.data.PlatformData
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.yandex.alice.protos.endpoint.capabilities.quark.file.download.TAliceFileDownloadCapability
import ru.yandex.alice.protos.endpoint.capabilities.quark.file.download.TCapabilityHolder

/**
 * Downloads the files the web chat page asks for ("launch_file_download" with a JSON payload
 * holding the file's "url" and optional "file_name") through the system download manager into the
 * public Downloads folder. Before Android 10 that needs the storage write permission, which is
 * asked for first; a refused permission or a bad payload drops the download with a log line.
 */
internal class AliceFileDownloadCapabilityImpl(
    private val logger: Logger,
    private val permissionChecker: PermissionChecker,
    private val permissionRequester: PermissionRequester,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val dispatchers: Dispatchers,
    jsonConverter: JsonConverter = JsonConverter.default(),
) : AliceFileDownloadCapability {

    override val id: CapabilityId = CapabilityId("AliceFileDownloadCapability")
    override val source: CapabilitySource = CapabilitySource("Platform")
    /**
     * Built once at construction from an empty TAliceFileDownloadCapability inside the holder; it
     * never changes afterwards.
     */
    override val currentState: Data = PlatformData(
        TCapabilityHolder(aliceFileDownloadCapability = TAliceFileDownloadCapability()),
        jsonConverter,
        TCapabilityHolder.ADAPTER,
    )

    override val directiveHandler: DirectiveHandler = object : DirectiveHandler {
        override val supportedDirectives: Set<DirectiveName> = setOf(LAUNCH_DOWNLOAD)
        override val name: DirectiveHandlerName = DirectiveHandlerName("alice_file_download_directive_handler")

        override fun handle(directive: Directive) {
            // Only launch_file_download is declared as supported; any other name returns here
            // without a log line.
            if (directive.name != LAUNCH_DOWNLOAD) return
            // A non-JSON payload logs a warning and stops, because returning the warn call ends
            // handle.
            val payload = directive.payload as? DirectivePayload.Json
                ?: return logger.warn(TAG, "Only JSON download payloads are supported")
            // Malformed JSON gives null instead of throwing, and then falls into the missing-url
            // warning below.
            val json = runCatching { JSONObject(payload.data) }.getOrNull()
            val url = json?.optString("url")?.takeIf { it.isNotEmpty() }
                ?: return logger.warn(TAG, "Download directive without url")
            // The name comes from file_name, or else from the URL's last path segment. Anything up
            // to the last / or \ is cut off, and an empty, "." or ".." name becomes "download".
            // For example, file_name "../a/report.pdf" gives report.pdf, and a URL with no path
            // and no file_name gives "download".
            val fileName = (json.optString("file_name").takeIf { it.isNotEmpty() } ?: Uri.parse(url).lastPathSegment)
                ?.substringAfterLast('/')?.substringAfterLast('\\')
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "download"
            // The download runs in coroutineScope, so handle returns before the permission check
            // or the enqueue; a cancelled scope never starts it.
            coroutineScope.launch { download(url, fileName) }
        }
    }

    private suspend fun download(url: String, fileName: String) {
        // From API 29 (Q) on, the permission step is skipped. Below it, hasWritePermission may ask
        // the requester and suspend until its callback fires.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasWritePermission()) {
            logger.warn(TAG, "Storage permission refused, download of $fileName dropped")
            return
        }
        // Building and enqueueing the request happen on the IO dispatcher, off the coroutine's own
        // dispatcher.
        withContext(dispatchers.io()) {
            // The file goes to the public Downloads folder under the cleaned name, with a
            // notification shown while it runs and after it completes.
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            val manager = context.getSystemService(DownloadManager::class.java)
            // A missing DownloadManager service logs an error instead of throwing. The id that
            // enqueue returns is not kept.
            manager?.enqueue(request) ?: logger.error(TAG, "No download manager")
        }
    }

    private suspend fun hasWritePermission(): Boolean {
        // An already granted permission skips the request entirely.
        if (permissionChecker.checkPermission(WriteExternalStoragePermission).isGranted) return true
        // Suspends until the requester's callback fires, then returns true if any grant in the
        // list is granted; an empty list gives false.
        return kotlin.coroutines.suspendCoroutine { continuation ->
            permissionRequester.requestSinglePermission(WriteExternalStoragePermission) { grants ->
                continuation.resumeWith(kotlin.Result.success(grants.any { it.isGranted }))
            }
        }
    }

    override fun registerListener(listener: CapabilityListener): Result<Disposable, RegisterCapabilityListenerError> {
        // The listener gets the unchanging state at once. The returned Disposable.Null has nothing
        // to remove.
        listener.onStateChanged(currentState)
        return ok(Disposable.Null)
    }

    private companion object {
        const val TAG = "AliceFileDownload"
        /**
         * Compared by equality in handle, and listed there as the only supported directive.
         */
        val LAUNCH_DOWNLOAD = DirectiveName("launch_file_download")
    }
}
