/*
 * Steps are tracked by ScanManager, while the activity holds two flags of its own: pendingPicture,
 * a captured or picked photo waiting for confirmation, and processing, set while the manager
 * checks it. Shutter and gallery both lead to onPicture, and confirm leads to accept. Accept
 * either finishes with the collected results or returns to showStep, and back unwinds these states
 * one at a time. The view subscriptions made in onCreate are removed, and the coroutine scope
 * cancelled, in onDestroy.
 */
package com.yandex.mobile.drive.scan.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.yandex.mobile.drive.scan.ScanResult
import com.yandex.mobile.drive.scan.camerax.copyImage
import com.yandex.mobile.drive.scan.dao.SupportApi
import com.yandex.mobile.drive.scan.service.ChatPictureService
import com.yandex.mobile.drive.scan.service.FlutterChatPictureService
import com.yandex.mobile.drive.scan.service.ScanManager
import com.yandex.mobile.drive.scan.tools.ScanReporter
import com.yango.driver.beta.R
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AlertDialog
import unnamed.Cancellable
import unnamed.FaceDetector

/**
 * The document and selfie scan: shows each step of the given scan metadata in turn, takes its photo from the
 * camera preview (copied from the window) or the gallery, lets the user confirm it, checks it through the picture service and, once every
 * step has an accepted photo, finishes with the results (read back by [parseResults]).
 */
class ScanActivity : Activity() {

    private lateinit var scanView: ScanView
    private lateinit var manager: ScanManager
    /**
     * MainScope resumes its coroutines on the main thread, so processing and pendingPicture are
     * changed there just as in the click handlers.
     */
    private val scope = MainScope()
    private val subscriptions = mutableListOf<Cancellable>()
    private val scanReporter = ScanReporter()
    private var faceDetectorEnabled = false
    /**
     * Non-null while a photo waits for confirmation; capture is ignored then, and back drops the
     * photo instead of leaving the step.
     */
    private var pendingPicture: Bitmap? = null
    /**
     * True from accept until processPicture returns or throws; while set, capture, new pictures, a
     * second accept and back are all ignored.
     */
    private var processing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no steps the activity finishes cancelled before the view and manager exist, which
        // is why onStart and onDestroy check scanView first.
        val modes = intent.getParcelableArrayListExtra(EXTRA_MODES, ScanMeta::class.java).orEmpty()
        if (modes.isEmpty()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        title = intent.getStringExtra(EXTRA_REASON_TITLE)
        faceDetectorEnabled = intent.getBooleanExtra(EXTRA_SELFIE_VERIFICATION, false)
        val noFaceTitle = intent.getStringExtra(EXTRA_ACTION_NAME)
        val noFaceSubtitle = intent.getStringExtra(EXTRA_TITLE)
        // A face detector is only built when selfie verification was asked for; otherwise the
        // picture service gets null.
        val faceDetector = if (faceDetectorEnabled) FaceDetector() else null
        val scanRoot = File(cacheDir, "drive_scan")
        // The extra chooses the Flutter service over the plain one; both get the same detector,
        // dialog, no-face texts and cache folder.
        val pictureService = if (intent.getBooleanExtra(EXTRA_FLUTTER_VIDEO, false)) {
            FlutterChatPictureService(faceDetector, SupportApi(), AlertDialog(this), noFaceTitle, noFaceSubtitle, scanRoot)
        } else {
            ChatPictureService(faceDetector, SupportApi(), AlertDialog(this), noFaceTitle, noFaceSubtitle, scanRoot)
        }
        manager = ScanManager(pictureService, modes, MAX_VIDEO_DURATION_MS)

        setContentView(R.layout.drive_scan_activity)
        val root = findViewById<View>(android.R.id.content)!!
        scanView = ScanView(root, getString(R.string.scan_camera_permission))
        // The camera stand-in has no flash.
        scanView.setFlashVisible(false)
        // Each subscription is kept so onDestroy can remove it.
        subscriptions += scanView.shutterClicks.subscribe { capture() }
        subscriptions += scanView.galleryClicks.subscribe {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
        }
        subscriptions += scanView.confirmClicks.subscribe { accept() }
        subscriptions += scanView.backClicks.subscribe { back() }
        subscriptions += scanView.permissionClicks.subscribe {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
        subscriptions += scanView.retryClicks.subscribe { updatePermission() }
        showStep()
    }

    override fun onStart() {
        super.onStart()
        // A scan started without steps has finished in onCreate and shows nothing.
        if (::scanView.isInitialized) updatePermission()
    }

    override fun onDestroy() {
        // Listeners are removed first, then the view's scope and the activity's scope are
        // cancelled.
        subscriptions.forEach { it.remove() }
        subscriptions.clear()
        if (::scanView.isInitialized) scanView.cancelScope()
        scope.cancel()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) updatePermission()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful gallery pick is handled; a cancelled pick, a missing uri, an
        // unopenable stream or an undecodable image is dropped and the step stays as it was.
        if (requestCode != REQUEST_GALLERY || resultCode != RESULT_OK) return
        val uri = data?.data ?: return
        val picture = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        onPicture(picture)
    }

    private fun updatePermission() {
        // The shutter shows only with the camera granted, and the permission prompt only without
        // it.
        val granted = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        scanView.setPermissionVisible(!granted)
        scanView.setShutterVisible(granted)
    }

    private fun showStep() {
        // Example: label "Front" with description "Shoot the front" gives title "Front" and
        // subtitle "Shoot the front"; a null label gives title "Shoot the front" and no subtitle.
        val meta = manager.getCurrentMeta()
        pendingPicture = null
        scanView.showScanning(meta.label ?: meta.description, meta.description.takeIf { meta.label != null }, meta.pattern)
    }

    /**
     * Takes the camera preview's picture, with the scan controls faded out while the window is copied.
     */
    private fun capture() {
        // No new shot while a photo is being checked or is still waiting for confirmation.
        if (processing || pendingPicture != null) return
        scope.launch {
            val picture = scanView.previewView.copyImage(window, scanReporter) { scanView.fadeOutControls() }
            // Controls come back whether or not the copy gave a picture; a null picture leaves the
            // step unchanged.
            scanView.showControls()
            if (picture != null) onPicture(picture)
        }
    }

    private fun onPicture(picture: Bitmap) {
        // Gallery pictures are not blocked by a pending one, so a picked photo replaces a photo
        // already waiting for confirmation.
        if (processing) return
        pendingPicture = picture
        scanView.showPicture(picture)
        scanView.confirm()
    }

    private fun accept() {
        val picture = pendingPicture ?: return
        if (processing) return
        processing = true
        scanView.showScanner()
        scope.launch {
            // The finally block clears processing whether processPicture returns or throws.
            val accepted = try {
                manager.processPicture(picture, null, 0, faceDetectorEnabled)
            } finally {
                processing = false
            }
            // When the photo is rejected or collectResults gives null, showStep shows the
            // manager's current step again with nothing pending.
            val results = if (accepted) manager.collectResults() else null
            if (results != null) {
                setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULTS, ArrayList(results)))
                finish()
            } else {
                showStep()
            }
        }
    }

    private fun back() {
        // Order matters: a running check blocks back, a pending photo is dropped first, then the
        // last accepted step is undone, and only on the first step with nothing pending is the
        // scan cancelled.
        when {
            processing -> return
            pendingPicture != null -> showStep()
            manager.getCurrentIndex() > 0 -> {
                manager.undoLast()
                showStep()
            }
            else -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_MODES = "drive_scan_modes"
        private const val EXTRA_VERIFICATION_CODE = "drive_scan_verification_code"
        private const val EXTRA_SELFIE_VERIFICATION = "drive_scan_selfie_verification"
        private const val EXTRA_FLUTTER_VIDEO = "drive_scan_flutter_video"
        private const val EXTRA_REASON_TITLE = "drive_scan_reason_title"
        private const val EXTRA_ACTION_NAME = "drive_scan_action_name"
        private const val EXTRA_TITLE = "drive_scan_title"
        private const val EXTRA_RESULTS = "drive_scan_results"
        private const val REQUEST_GALLERY = 1
        private const val REQUEST_CAMERA = 2
        /**
         * Handed to ScanManager as the longest video, ten seconds.
         */
        private const val MAX_VIDEO_DURATION_MS = 10_000L

        /**
         * Each argument goes under the extra key that onCreate reads; the steps are copied into an
         * ArrayList, since the parcelable list extra needs one.
         */
        fun createIntent(
            context: Context,
            modes: List<ScanMeta>,
            withVerificationCodeConfirmation: Boolean,
            useSelfieVerification: Boolean,
            useFlutterVideoRecording: Boolean,
            reasonTitle: String,
            actionName: String,
            title: String,
        ): Intent = Intent(context, ScanActivity::class.java)
            .putParcelableArrayListExtra(EXTRA_MODES, ArrayList(modes))
            .putExtra(EXTRA_VERIFICATION_CODE, withVerificationCodeConfirmation)
            .putExtra(EXTRA_SELFIE_VERIFICATION, useSelfieVerification)
            .putExtra(EXTRA_FLUTTER_VIDEO, useFlutterVideoRecording)
            .putExtra(EXTRA_REASON_TITLE, reasonTitle)
            .putExtra(EXTRA_ACTION_NAME, actionName)
            .putExtra(EXTRA_TITLE, title)

        /**
         * The photos of a finished scan, in step order; none when the bundle holds no results.
         */
        fun parseResults(data: Bundle): List<ScanResult> =
            data.getParcelableArrayList(EXTRA_RESULTS, ScanResult::class.java).orEmpty()
    }
}
