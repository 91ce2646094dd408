/*
 * Drives a file message's download button and its size label. bind copies state from
 * MediaMessageData, picks the icon, may start a preview image load, and subscribes to
 * FileProgressObservable. The subscription is keyed by fileId, or by messageId when no fileId
 * exists. Progress and status callbacks then switch the button between the load animation,
 * progress text, the error drawable and the idle icon or preview, mostly through refreshState.
 * isEnabled, fileId, shouldLoadPreview, isAnimating and previewLoaded are shared by all of these
 * paths. Call reset before binding again, because bind replaces fileSubscription without closing
 * the previous one.
 */
package unnamed

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.format.Formatter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.dsl.views.setViewPadding
import com.yandex.images.ImageManager
import com.yandex.messaging.extension.getDrawableCompat
import com.yandex.messaging.extension.loadInto
import com.yandex.messaging.extension.view.setSourceIcon
import com.yandex.messaging.extension.view.setStatusIcon
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.net.file.FileProgressObservable
import kotlinx.coroutines.Job

/**
 * With yaDiskIconRes left at 0 there is no source icon. downloadedFileSizeColor defaults to
 * fileSizeColor.
 */
class FileDownloadViewController(
    private val context: Context,
    private val button: ImageView,
    private val fileSizeView: TextView,
    private val fileProgressObservable: FileProgressObservable,
    private val cacheManager: FileCacheHelper,
    private val fileIcons: FileIconProvider,
    private val defaultIconRes: Int,
    @DrawableRes private val yaDiskIconRes: Int = 0,
    @DrawableRes downloadIndicatorRes: Int,
    @DrawableRes loadIconAnimationRes: Int,
    @ColorInt private val fileSizeColor: Int,
    @ColorInt private val downloadedFileSizeColor: Int = fileSizeColor,
    private val downloadIndicatorSizePx: Int = ICON_PADDING,
    private val imageManager: LazyProvider<ImageManager>? = null
) : FileProgressObservable.Listener {
    /**
     * Set from canDownload in bind, or by updateEnabled. When false, the label uses
     * secondaryTextColor and shows no download indicator.
     */
    var isEnabled: Boolean = false
        private set

    /**
     * Queries cacheManager with the current fileId on every read, so the answer reflects the cache
     * at call time; fileId may be null here.
     */
    val isCached: Boolean
        get() = cacheManager.isCached(fileId)

    /**
     * Lets showLoadingAnimation return early instead of restarting an animation that is already
     * running.
     */
    var isAnimating: Boolean = false
        private set

    /**
     * The job of the current preview load. reset cancels it.
     */
    private var loadJob: Job? = null

    private var fileId: String? = null

    private var fileSubscription: Subscription? = null

    private var fileSize: Long? = null

    private var isMediaFile: Boolean = false

    private var shouldLoadPreview = false

    /**
     * Set only by the preview load callbacks. While it is true, loadPreview reloads without first
     * swapping back to the icon, so the old preview stays visible during the reload.
     */
    private var previewLoaded = false

    private var roundedBackground: GradientDrawable? = null
    /**
     * Icon chosen in bind from fileIcons, falling back to defaultIconRes. It is shown whenever no
     * preview is displayed.
     */
    private var currentIconRes = defaultIconRes


    /**
     * Built only for a nonzero resource, and tinted with fileSizeColor to match the label.
     */
    private val yaDiskIcon: Drawable? =
        if (yaDiskIconRes != 0)
            context.getDrawableCompat(yaDiskIconRes)?.withTint(fileSizeColor)
        else null

    private val downloadIndicator: Drawable? = context.getDrawableCompat(downloadIndicatorRes)

    /**
     * Label color used while downloading is disabled.
     */
    private val secondaryTextColor: Int = ContextColorHelper.resolveColor(fileSizeView.context, AttrResources.disabledTextColor)

    private val loadIconAnimation: AnimatedVectorDrawableCompat

    /**
     * Construction fails with IllegalStateException if the animation resource cannot be created.
     * The label also gets its base color and a 4 dp gap for its compound drawables.
     */
    init {
        val icon = AnimatedVectorDrawableCompat.create(
            context,
            loadIconAnimationRes
        ) ?: throw IllegalStateException("resource for load animation not found")
        icon.setColorFilter(ColorFilter())
        loadIconAnimation = icon
        fileSizeView.setTextColor(fileSizeColor)
        fileSizeView.setCompoundDrawablePadding(DisplayUtils.dpToPxInt(4))
    }

    /**
     * The background is built once (8 dp corners, 0.5 dp stroke) and reused until reset clears it.
     * CENTER_CROP with clipToOutline makes a loaded preview fill the button, clipped to the
     * rounded shape.
     */
    private fun applyRoundedBackground() {
        if (roundedBackground == null) {
            val background = GradientDrawable()
            background.setShape(GradientDrawable.RECTANGLE)
            background.setCornerRadius(floatDpToPx(8f))
            background.setStroke(
                floatDpToPx(0.5f).toInt(),
                ContextColorHelper.resolveColor(context, AttrResources.previewStrokeColor)
            )
            roundedBackground = background
        }
        button.setScaleType(ImageView.ScaleType.CENTER_CROP)
        button.setBackground(roundedBackground)
        button.setClipToOutline(true)
    }

    /**
     * Restores centered, unclipped drawing for plain icons and the animation.
     */
    private fun resetBackground() {
        button.setScaleType(ImageView.ScaleType.CENTER)
        button.setBackground(null)
        button.setClipToOutline(false)
    }

    /**
     * Returns early when fileSize is null, leaving the previous text, icon and color untouched.
     * Otherwise the indicator shows only when enabled, not cached and not previewing. For example,
     * enabled with no cache and no preview gives fileSizeColor plus downloadIndicator; cached
     * gives downloadedFileSizeColor with no icon.
     */
    private fun updateSizeText() {
        val fileSizeString = fileSize?.let { size ->
            Formatter.formatShortFileSize(context, size) ?: ""
        } ?: ""
        if (fileSizeString.isNullOrBlank()) return
        fileSizeView.setText(fileSizeString)
        fileSizeView.setStatusIcon(
            if (isCached || !isEnabled || shouldLoadPreview) null else downloadIndicator,
            true
        )
        val textColor = when {
            !isEnabled -> secondaryTextColor
            shouldLoadPreview || isCached -> downloadedFileSizeColor
            else -> fileSizeColor
        }
        fileSizeView.setTextColor(textColor)
    }

    /**
     * Replaces the size with "current of total" text from downloadProgressFormat, both values
     * formatted as short sizes, and removes the status icon.
     */
    private fun showProgressText(barProgress: Long, barMax: Long) {
        val progressString = fileSizeView.context.resources.getString(
            StringResources.downloadProgressFormat,
            Formatter.formatShortFileSize(fileSizeView.context, barProgress),
            Formatter.formatShortFileSize(fileSizeView.context, barMax)
        )
        fileSizeView.setText(progressString)
        fileSizeView.setStatusIcon(
            null,
            true
        )
    }

    /**
     * Refreshes the label, reloads the icon or preview, and stops the load animation.
     */
    private fun stopLoadingAndShowDefault() {
        updateSizeText()
        loadPreview()
        isAnimating = false
        loadIconAnimation.stop()
    }

    /**
     * Performs the same steps as stopLoadingAndShowDefault.
     */
    private fun stopLoadingAndShowPreview() {
        updateSizeText()
        loadPreview()
        isAnimating = false
        loadIconAnimation.stop()
    }

    /**
     * Falls back to the type icon when previews are off, when there is no fileId, or when there is
     * no imageManager. Otherwise it requests the image at the button's current size, forcing cache
     * use.
     */
    private fun loadPreview() {
        if (!shouldLoadPreview || fileId.isNullOrEmpty() || imageManager == null) {
            button.setImageResource(currentIconRes)
            return
        }
        if (!previewLoaded) {
            resetBackground()
            button.setImageResource(currentIconRes)
        }
        val request = imageManager.get()
            .load(MessengerImageUriHandler.createUri(fileId!!))
            .width(button.getWidth())
            .height(button.getHeight())
            .forceCache(true)

        // On error the button reverts to the icon without the rounded frame. On success the
        // rounded background is applied around the preview.
        loadJob = request.loadInto(
            target = button,
            onErrorAction = { _ ->
                previewLoaded = false
                resetBackground()
                button.setImageResource(currentIconRes)
            },
            onSuccessAction = { _ ->
                previewLoaded = true
                applyRoundedBackground()
            }
        )
    }

    private fun closeSubscription() {
        fileSubscription?.close()
        fileSubscription = null
    }

    /**
     * The order of checks decides the case. Disabled only greys the label. With no fileId, a media
     * file shows the error drawable and any other file shows the load animation. With a fileId,
     * cached and uncached both end in stopping the animation and showing the icon or preview.
     */
    private fun refreshState() {
        if (!isEnabled) {
            fileSizeView.setTextColor(secondaryTextColor)
        } else if (fileId == null) {
            updateSizeText()
            if (isMediaFile) {
                showError()
            } else {
                showLoadingAnimation()
            }
        } else if (isCached) {
            stopLoadingAndShowPreview()
        } else {
            stopLoadingAndShowDefault()
        }
    }

    /**
     * Each progress event makes sure the animation is running, then shows the byte counts.
     */
    override fun onProgress(currentBytes: Long, totalBytes: Long) {
        showLoadingAnimation()
        showProgressText(currentBytes, totalBytes)
    }

    /**
     * State fields are assigned before loadPreview and updateSizeText, because both read them.
     * realPadding is applied to the size label.
     */
    fun bind(
        messageId: String?,
        messageData: MediaMessageData,
        realPadding: Int,
        size: Long?,
        canDownload: Boolean = true,
        shouldLoadPreview: Boolean = false
    ) {
        this.isEnabled = canDownload
        fileId = messageData.fileId
        isMediaFile = messageData.isMedia()
        fileSize = size
        this.shouldLoadPreview = shouldLoadPreview
        currentIconRes = fileIcons.iconFor(messageData.iconKey()) ?: defaultIconRes
        loadPreview()
        fileSizeView.setViewPadding(realPadding)
        updateSizeText()
        // With a fileId, the subscription uses it directly. Otherwise the messageId is used and
        // the button first shows the error drawable for media or the animation for other files.
        // With neither id, nothing is subscribed.
        fileId?.let {
            fileSubscription = fileProgressObservable.subscribe(it, this)
        } ?: messageId?.let {
            if (isMediaFile) showError() else showLoadingAnimation()
            fileSubscription = fileProgressObservable.subscribe(it, this)
        }
        // The icon from yaDiskIconRes is shown only when fileSource equals 1.
        fileSizeView.setSourceIcon(
            if (messageData.fileSource == 1) yaDiskIcon else null,
            true
        )
        // Repeats the disabled color in case updateSizeText returned early for a null size.
        if (!this.isEnabled) {
            fileSizeView.setTextColor(secondaryTextColor)
        }
    }

    /**
     * Closes the subscription, cancels any preview load and clears preview state, so the next bind
     * starts fresh. fileSize and isEnabled are left for bind to overwrite.
     */
    fun reset() {
        closeSubscription()
        isAnimating = false
        isMediaFile = false
        fileId = null
        roundedBackground = null
        previewLoaded = false
        loadJob?.cancel()
        loadJob = null
        resetBackground()
    }

    /**
     * Refreshes the source icon and label for the new enabled state, then lets refreshState choose
     * the button content.
     */
    fun updateEnabled(enabled: Boolean, data: FileMessageData) {
        isEnabled = enabled
        fileSizeView.setSourceIcon(
            if (data.fileSource == 1) yaDiskIcon else null,
            true
        )
        updateSizeText()
        refreshState()
    }

    /**
     * Switching previews on or off reruns refreshState, which loads or drops the preview.
     */
    fun setPreviewEnabled(shouldLoadPreview: Boolean) {
        this.shouldLoadPreview = shouldLoadPreview
        refreshState()
    }

    /**
     * STARTED starts the animation and ERROR shows the error drawable. UNKNOWN, FINISHED and
     * CANCELED all recompute the state from scratch.
     */
    override fun onStatusChanged(status: FileProgressObservable.Listener.Status) {
        when (status) {
            FileProgressObservable.Listener.Status.UNKNOWN -> refreshState()
            FileProgressObservable.Listener.Status.STARTED -> showLoadingAnimation()
            FileProgressObservable.Listener.Status.FINISHED -> refreshState()
            FileProgressObservable.Listener.Status.CANCELED -> refreshState()
            FileProgressObservable.Listener.Status.ERROR -> showError()
        }
    }

    /**
     * Shows the load animation drawable stopped at its current frame, and clears isAnimating so a
     * later start is not skipped.
     */
    fun showError() {
        button.setImageDrawable(loadIconAnimation)
        isAnimating = false
        loadIconAnimation.stop()
        resetBackground()
    }

    /**
     * Does nothing if the animation is already running, so repeated progress events do not restart
     * it.
     */
    fun showLoadingAnimation() {
        if (isAnimating) {
            return
        }
        button.setImageDrawable(loadIconAnimation)
        isAnimating = true
        loadIconAnimation.start()
        resetBackground()
    }

    companion object {
        /**
         * Default downloadIndicatorSizePx, 12 dp converted to pixels.
         */
        private val ICON_PADDING = DisplayUtils.dpToPxInt(12)
    }
}
