/*
 * Wraps the document-scan screen: it builds its launch Intent from a scan reason, modes and
 * labels, reads scan results back from the returned Bundle, and uploads pending documents. The two
 * feature flags given at construction are passed unchanged into every Intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.mobile.drive.scan.DriveDocUploader
import com.yandex.mobile.drive.scan.ScanMode
import com.yandex.mobile.drive.scan.ScanReason
import com.yandex.mobile.drive.scan.ScanResult
import com.yandex.mobile.drive.scan.toScanMeta
import com.yandex.mobile.drive.scan.ui.ScanActivity

class DriveScanLauncher(
    private val uiSettings: ScanLabelProvider,
    private val isSelfieVerificationEnabled: Boolean,
    private val isFlutterVideoUploadEnabled: Boolean
) {

    private val uploader = DriveDocUploader()

    /**
     * Verification-code confirmation is requested only when the reason is Registration; each mode
     * is converted to scan metadata with the same label provider and reason.
     */
    fun createIntent(context: Context, reason: ScanReason, modes: List<ScanMode>): Intent =
        ScanActivity.createIntent(
            context = context,
            modes = modes.map { it.toScanMeta(uiSettings, reason) },
            withVerificationCodeConfirmation = reason == ScanReason.Registration,
            useSelfieVerification = isSelfieVerificationEnabled,
            useFlutterVideoRecording = isFlutterVideoUploadEnabled,
            reasonTitle = uiSettings.getReasonLabel(reason),
            actionName = uiSettings.getActionLabel(),
            title = uiSettings.getTitle()
        )

    fun parseResults(data: Bundle): List<ScanResult> = ScanActivity.parseResults(data)

    suspend fun upload(): Boolean = uploader.uploadPendingDocuments()
}
