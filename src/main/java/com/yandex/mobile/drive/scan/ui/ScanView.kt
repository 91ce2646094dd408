/*
 * Drives the camera scan screen by looking up its views from the given root, exposing their clicks
 * as observable streams, and switching the layout between the permission prompt, the live preview,
 * the captured picture and the confirmed state. The window-insets listener stores the system
 * insets in topInset and bottomInset, and applyConfirmLayout reads them to place the frames and
 * the bottom panel. The confirmed flag is shared between setConfirm and that listener, so an inset
 * change reapplies whichever layout is current, without animation. The delayed description reveal
 * runs in a MainScope that lives as long as this object until cancelScope is called.
 */
package com.yandex.mobile.drive.scan.ui

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.yandex.mobile.drive.view.Loader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PermissionView
import com.yango.driver.beta.R
import unnamed.ValueObservable
import unnamed.applyBottomInsetsToMargin
import unnamed.applyTopInsetsToMargin
import unnamed.applyWindowInsetsListener
import unnamed.awaitPreviewEnd
import unnamed.beginDelayedTransition
import unnamed.observeClicks
import unnamed.getSystemInsets

/**
 * Binds to an already inflated root and owns no lifecycle of its own, so the caller decides when
 * to call cancelScope.
 */
internal class ScanView(
    root: View,
    permissionMessage: String?,
) {

    private val context = root.context
    private val loader: Loader = root.requireViewById(R.id.scan_loader)
    val previewView: PreviewView = root.requireViewById(R.id.scan_camera)
    private val shutterButton = root.requireViewById<View>(R.id.scan_shutter)
    private val flashButton = root.requireViewById<View>(R.id.scan_flash)
    private val backButton = root.requireViewById<View>(R.id.scan_close)
    private val helpButton = root.requireViewById<View>(R.id.scan_help)
    private val galleryButton = root.requireViewById<View>(R.id.scan_gallery)
    private val confirmPanel = root.requireViewById<View>(R.id.scan_confirm_panel)
    private val hintView = root.requireViewById<View>(R.id.scan_hint)
    private val permissionView: PermissionView = PermissionView(root.requireViewById(R.id.scan_state_container))
    private val topFrame = root.requireViewById<View>(R.id.scan_border_top)
    private val bottomFrame = root.requireViewById<View>(R.id.scan_border_bottom)
    private val pictureView = root.requireViewById<ImageView>(R.id.scan_image)
    private val bottomPanel = root.requireViewById<ViewGroup>(R.id.scan_controls)
    private val controlsContainer = root.requireViewById<ViewGroup>(R.id.scan_header)
    private val titleView = root.requireViewById<TextView>(R.id.scan_title)
    private val descriptionView = root.requireViewById<TextView>(R.id.scan_description)
    private val patternView = root.requireViewById<CameraPatternView>(R.id.scan_image_pattern)
    /**
     * These views are shown and hidden together by setPermissionVisible and showScanning.
     */
    private val hideableViews = listOf<View>(bottomPanel, bottomFrame, topFrame, patternView)

    /**
     * Each stream is built once, at construction, from its view's clicks. The retry and permission
     * streams come from the content and footer of the permission view.
     */
    val shutterClicks: ValueObservable<Unit> = shutterButton.observeClicks()
    val helpClicks: ValueObservable<Unit> = helpButton.observeClicks()
    val backClicks: ValueObservable<Unit> = backButton.observeClicks()
    val flashClicks: ValueObservable<Unit> = flashButton.observeClicks()
    val galleryClicks: ValueObservable<Unit> = galleryButton.observeClicks()
    val confirmClicks: ValueObservable<Unit> = confirmPanel.observeClicks()
    val retryClicks: ValueObservable<Unit> = permissionView.contentView.observeClicks()
    val permissionClicks: ValueObservable<Unit> = permissionView.footerView.observeClicks()
    private val scope = MainScope()

    private var flashOn = false
    private var confirmed = false

    private var bottomInset = 0
    private var topInset = 0

    init {
        loader.applySmallProgress()
        permissionView.setPermissionMessage(permissionMessage)
        bottomFrame.applyBottomInsetsToMargin()
        val defaultMargin = context.resources.getDimensionPixelSize(R.dimen.scan_controls_height)
        // The bottom panel's height is the controls height plus the bottom inset. With a 200 px
        // controls height and a 48 px inset it becomes 248 px. The current confirm layout is then
        // reapplied without animation so that the frame and panel translations use the new insets.
        root.applyWindowInsetsListener { _, insets, _ ->
            bottomInset = insets.getSystemInsets().bottom
            topInset = insets.getSystemInsets().top
            bottomPanel.updateLayoutParams<ViewGroup.LayoutParams> {
                height = defaultMargin + bottomInset
            }
            applyConfirmLayout(confirmed, false)
        }
        controlsContainer.applyTopInsetsToMargin()
        topFrame.applyBottomInsetsToMargin()
        permissionView.root.applyBottomInsetsToMargin()
    }

    fun confirm() {
        setConfirm(true)
    }

    fun showControls() {
        bottomPanel.animate().alpha(1f)
        bottomFrame.animate().alpha(1f)
        topFrame.animate().alpha(1f)
    }

    /**
     * Starts all three fades together, but suspends only on the top frame's animator. The call
     * returns when that fade is done.
     */
    suspend fun fadeOutControls() {
        bottomPanel.animate().alpha(0f)
        bottomFrame.animate().alpha(0f)
        topFrame.animate().alpha(0f).awaitPreviewEnd()
    }

    fun setFlashVisible(value: Boolean) {
        flashButton.isVisible = value
    }

    fun setFlashOn(value: Boolean) {
        flashOn = value
        flashButton.setBackgroundResource(if (value) R.drawable.scan_flash_on else R.drawable.scan_flash_off)
    }

    fun setShutterVisible(value: Boolean) {
        shutterButton.isVisible = value
    }

    fun setPermissionVisible(visible: Boolean) {
        // The preview and the hideable views take the opposite visibility of the permission view,
        // so the two states never show together.
        previewView.isVisible = !visible
        hideableViews.forEach { it.isVisible = !visible }
        if (visible) {
            permissionView.show()
        } else {
            permissionView.hide()
        }
    }

    fun showPicture(picture: Bitmap) {
        pictureView.setImageBitmap(picture)
        pictureView.isVisible = true
    }

    fun showHint() {
        // Alpha is reset because hideHint's fade leaves it at 0.
        hintView.alpha = 1f
        hintView.isVisible = true
    }

    fun hideHint() {
        if (hintView.isVisible) {
            // Ends as invisible rather than gone, so the hint keeps its layout space. A hint that
            // is not visible gets no animation.
            hintView.animate().alpha(0f).withEndAction { hintView.isInvisible = true }
        }
    }

    /**
     * Puts the screen back into the unconfirmed layout with the new caption, hides any earlier
     * captured picture and shows the live preview again.
     */
    fun showScanning(captionName: String, captionDesc: String?, pattern: CameraPattern?) {
        setConfirm(false)
        setCaption(captionName, captionDesc, pattern)
        pictureView.isVisible = false
        previewView.isVisible = true
        hideableViews.forEach { it.isVisible = true }
    }

    /**
     * Swaps the confirm panel for the loader, the reverse of showConfirmPanel.
     */
    fun showScanner() {
        confirmPanel.isVisible = false
        loader.isVisible = true
    }

    fun cancelScope() {
        scope.coroutineContext.cancel()
    }

    private fun setCaption(captionName: String, captionDesc: String?, pattern: CameraPattern?) {
        titleView.text = captionName
        descriptionView.text = captionDesc
        // The description is always hidden here. Only the delayed coroutine in setConfirm can show
        // it again.
        descriptionView.isVisible = false
        patternView.setPattern(pattern)
    }

    private fun setConfirm(confirm: Boolean) {
        applyConfirmLayout(confirm, true)
        // The pattern fades out while confirmed and back in otherwise, over the same 350 ms as the
        // frame moves.
        patternView.animate().setDuration(350).alpha(if (confirm) 0f else 1f)
        if (!confirm) {
            showConfirmPanel()
            // The description appears after a short pause, only if it has text.
            scope.launch {
                // Each unconfirm starts its own coroutine. Repeated calls within 1500 ms each run
                // their own check, and cancelScope stops any that are still pending.
                delay(1500L)
                if (!descriptionView.text.isNullOrEmpty()) {
                    bottomPanel.beginDelayedTransition()
                    descriptionView.isVisible = true
                }
            }
        }
    }

    private fun showConfirmPanel() {
        confirmPanel.isVisible = true
        loader.isVisible = false
    }

    /**
     * Records the state first so that the insets listener can reapply it later. Only the top
     * offset includes topInset. The bottom frame offset comes from dimensions alone.
     */
    private fun applyConfirmLayout(confirm: Boolean, animated: Boolean) {
        confirmed = confirm
        val resources = context.resources
        val topFrameTranslation = if (confirm) {
            topInset + resources.getDimension(R.dimen.scan_border_top_offset_confirmed)
        } else {
            topInset + resources.getDimension(R.dimen.scan_border_top_offset)
        }
        val bottomFrameTranslation = if (confirm) {
            resources.getDimension(R.dimen.scan_border_bottom_offset_confirmed)
        } else {
            resources.getDimension(R.dimen.scan_border_bottom_offset)
        }
        // The panel moves up by its own full height, controls height plus bottom inset, matching
        // the height set in the insets listener.
        val bottomPanelTranslation = if (confirm) {
            -(bottomInset + resources.getDimension(R.dimen.scan_controls_height))
        } else {
            0f
        }
        val duration = 350L
        if (animated) {
            topFrame.animate().setDuration(duration).translationY(topFrameTranslation)
            bottomFrame.animate().setDuration(duration).translationY(bottomFrameTranslation)
            bottomPanel.animate().setDuration(duration).translationY(bottomPanelTranslation)
        } else {
            // Running animations are cancelled first so that an unfinished animated move cannot
            // later overwrite the translation set directly.
            topFrame.animate().cancel()
            topFrame.translationY = topFrameTranslation
            bottomFrame.animate().cancel()
            bottomFrame.translationY = bottomFrameTranslation
            bottomPanel.animate().cancel()
            bottomPanel.translationY = bottomPanelTranslation
        }
        // The shutter stops taking clicks while the confirmed layout is shown.
        shutterButton.isClickable = !confirm
    }
}
