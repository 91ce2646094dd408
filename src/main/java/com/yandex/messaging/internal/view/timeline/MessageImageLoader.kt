/*
 * Loads a message attachment into an ImageView and, for animated attachments, runs a second
 * animated load with byte and ratio limits, while a ProgressIndicator shows their combined state.
 * loadImage stores the Configuration, resets the result flags, starts the static load job and then
 * loadCompressedGif, which receives that job as stubImageJob. Callbacks from both loads update
 * shared flags (imageLoaded, gifLoaded, allowGifRetry, loadError) and post applyProgressState to
 * the main looper, which picks the indicator state. Taps on the indicator start, cancel or retry
 * loads. setLoadingEnabled(true) must come before loadImage actually loads, and release resets
 * everything and drops pending posts.
 */
package com.yandex.messaging.internal.view.timeline

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.yandex.images.ImageLoadError
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.extension.loadInto
import com.yandex.messaging.extension.loadIntoAnimated
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import kotlinx.coroutines.Job
import unnamed.MessengerAnalytics
import kotlinx.coroutines.Dispatchers
import unnamed.Assertions
import unnamed.BitmapSource
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.ImageErrorChecker
import unnamed.MemorySize
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Image loader that handles loading of an image and its gif.
 *
 * The images are loaded using the image manager. Gifs are animated
 * as native AnimatedImageDrawable on Android P and above.
 */
class MessageImageLoader(
    private val contentView: ImageView,
    private val progressIndicator: ProgressIndicator,
    private val imageManager: ImageManager,
    private val analytics: MessengerAnalytics,
    private val experimentConfig: ExperimentConfig,
    private val onCancelAction: () -> Boolean = { false },
    private val gifLoadingStrategy: GifLoadingStrategy = GifLoadingStrategy.NEVER,
    private val gifCompressStrategy: GifCompressStrategy = GifCompressStrategy.ORIGINAL,
    private val resizeContentView: Boolean = false,
    private val sentDefaultValue: Boolean = false,
    private val showProgress: Boolean = true,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // NEVER disables animated loads, ONLY_TINY allows them only when Configuration.size is below
    // 10_485_760 bytes (see isGifLoadable), and ALL allows any size.
    enum class GifLoadingStrategy {
        NEVER, ONLY_TINY, ALL
    }

    // Each entry's cap and ratio go straight to loadIntoAnimated as maxGifMemorySize and
    // badGifRatio. Whether an animated load starts depends only on gifLoadingStrategy, so NOT_LOAD
    // still starts one if the strategy permits.
    enum class GifCompressStrategy(
        val maxGifSizeBytes: Long,
        val badGifRatio: Int
    ) {
        NOT_LOAD(0, 0),
        TIMELINE(MemorySize.mebibytes(8), 3),
        IMAGE_VIEWER(MemorySize.mebibytes(64), 100),
        ORIGINAL(Long.MAX_VALUE, 1000),
    }

    // Instances come only from the companion factories. Static and placeholder configurations
    // always have size 0, and placeholder ones also have a null fileSource.
    class Configuration private constructor(
        val url: String,
        val width: Int,
        val height: Int,
        val animated: Boolean,
        /**
         * Size in bytes, only defined for animated attachments
         */
        val size: Long,
        val placeholder: Drawable?,
        val fileSource: Int?,
        val withProgressIndicator: Boolean?
    ) {
        /**
         * Only url, width and height are compared, so a static and an animated configuration with
         * the same url and size are equal, and loadImage skips the second one unless isRetry is
         * set.
         */
        override fun equals(other: Any?): Boolean {
            return other is Configuration && url == other.url
                    && width == other.width && height == other.height
        }

        override fun toString(): String {
            return "Configuration($width x $height), anim = $animated, size = $size, url = $url"
        }

        companion object {
            fun createAnimated(
                url: String,
                width: Int,
                height: Int,
                size: Long,
                fileSource: Int?,
                placeholder: Drawable? = null,
                withProgressIndicator: Boolean? = true
            ): Configuration {
                return Configuration(
                    url,
                    width,
                    height,
                    animated = true,
                    size = size,
                    placeholder = placeholder,
                    fileSource = fileSource,
                    withProgressIndicator = withProgressIndicator
                )
            }

            fun createStatic(
                url: String,
                width: Int,
                height: Int,
                fileSource: Int?,
                placeholder: Drawable? = null,
                withProgressIndicator: Boolean? = true
            ): Configuration {
                return Configuration(
                    url,
                    width,
                    height,
                    animated = false,
                    size = 0L,
                    placeholder = placeholder,
                    fileSource = fileSource,
                    withProgressIndicator = withProgressIndicator
                )
            }

            fun createPlaceholder(
                url: String,
                width: Int,
                height: Int,
                placeholder: Drawable? = null,
                withProgressIndicator: Boolean? = true
            ): Configuration {
                return Configuration(
                    url,
                    width,
                    height,
                    animated = false,
                    size = 0L,
                    placeholder = placeholder,
                    fileSource = null,
                    withProgressIndicator = withProgressIndicator
                )
            }
        }
    }

    // Lets applyProgressState run on the main looper whichever thread a load callback arrives on.
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var configuration: Configuration? = null

    // when [enabled] is true, loading is enabled and both [imageLoaded] and [gifLoaded] are
    // initially false until a load completes, fails or is cancelled.
    private var enabled: Boolean = sentDefaultValue

    // loading result
    private var loadError: ImageLoadError? = null
    // Set by onUriReceived when the static load succeeds; cleared by loadImage and release.
    private var imageLoaded: Boolean = false
    // Set by onCompressedUri once the animated load delivers.
    private var gifLoaded: Boolean = false

    private var loadJob: Job? = null
    private var request: BitmapSource? = null

    private var retryJob: Job? = null
    private var retryRequest: BitmapSource? = null

    // Set when the animated load reports no cache. While it is true, isGifLoadable returns false,
    // so applyProgressState ends in showGifNotLoaded for an animated attachment that has no active
    // job or error.
    private var allowGifRetry: Boolean = false

    // A missing configuration and a null withProgressIndicator both count as allowed.
    private fun isProgressAllowed(): Boolean = configuration?.withProgressIndicator ?: true

    private fun onLoadError(error: ImageLoadError) {
        loadError = error
        scheduleUpdate()
    }

    // Wired as onNoCacheAction of the static load. It puts the placeholder (possibly null) into
    // the view, and when a gif load is expected it leaves the refresh to the gif callbacks.
    private fun onLoadSuccess(params: Configuration, hasGif: Boolean) {
        contentView.setImageDrawable(params.placeholder)

        if (!hasGif) {
            scheduleUpdate()
        }
    }

    // Runs on a tap while loading. It cancels by url and drops both jobs. If onCancelAction
    // returns true, the refresh is skipped; otherwise it runs with no active job, so loading is no
    // longer shown.
    private fun cancelLoads() {
        configuration?.let { imageManager.cancelLoading(it.url) }

        loadJob?.cancel()
        loadJob = null

        retryJob?.cancel()
        retryJob = null

        if (onCancelAction()) {
            return
        }

        scheduleUpdate()
    }

    init {
        // Initial forwards a click to the image view, Loading cancels, Error and Retry reload the
        // current configuration as a retry, and Loaded is ignored.
        progressIndicator.setOnClickAction { state ->
            when (state) {
                ProgressIndicator.Companion.State.Initial -> {
                    contentView.callOnClick()
                }

                ProgressIndicator.Companion.State.Loading -> {
                    cancelLoads()
                }

                ProgressIndicator.Companion.State.Error,
                ProgressIndicator.Companion.State.Retry -> {
                    retryLoad()
                }

                ProgressIndicator.Companion.State.Loaded -> {
                    // do nothing
                }
            }
        }
    }

    private fun hasGif() = configuration?.animated == true
    // -1 is used when nothing is configured; these getters feed both the request size and the
    // layout params.
    private fun getConfigurationHeight() = configuration?.height ?: -1
    private fun getConfigurationWidth() = configuration?.width ?: -1

    // Gates both starting the animated load and what applyProgressState treats as an expected gif.
    // Example: an animated attachment under ONLY_TINY with size 12_000_000 gives false, while size
    // 5_000_000 gives true unless allowGifRetry is set.
    private fun isGifLoadable(): Boolean {
        val params = configuration
        if (params == null || !params.animated) {
            return false
        }
        if (gifLoadingStrategy == GifLoadingStrategy.NEVER) {
            return false
        }
        if (gifLoadingStrategy == GifLoadingStrategy.ONLY_TINY && params.size >= 10_485_760L) {
            return false
        }
        if (allowGifRetry) {
            return false
        }
        return true
    }

    // Unlike the static request, this one passes -1 for width and height. It receives the current
    // loadJob as stubImageJob, so it must run after loadImage assigns that job.
    private fun loadCompressedGif() {
        if (!isGifLoadable()) {
            return
        }
        Assertions.assertNotNull(configuration)
        val params = configuration ?: return

        // Cancels the previous animated job before replacing it.
        retryJob?.cancel()
        retryJob=imageManager.load(params.url)
            .width(-1)
            .height(-1)
            .smooth(true)
            .scaleMode(ScaleMode.FIT_CENTER)
            .also {
                // Kept so that release can cancel this request.
                retryRequest = it
            }
            .loadIntoAnimated(
                target = contentView,
                maxGifMemorySize = gifCompressStrategy.maxGifSizeBytes,
                badGifRatio = gifCompressStrategy.badGifRatio,
                stubImageJob = loadJob,
                onErrorAction = { onCompressedError(it) },
                onBadGifAction = { onCompressedFailed() },
                onNoCacheAction = { onCompressedCancelled() },
                onSuccessAction = { onCompressedUri(params, it) },
                ioDispatcher = ioDispatcher)
    }

    // Same as onLoadError but for the animated load; the stored error may lead applyProgressState
    // to showError.
    private fun onCompressedError(error: ImageLoadError) {
        loadError = error
        scheduleUpdate()
    }

    // Sets no flag. With imageLoaded true, gifLoaded false and isGifLoadable still true, the next
    // refresh therefore falls through to showRetry.
    private fun onCompressedFailed() {
        scheduleUpdate()
    }

    private fun onCompressedCancelled() {
        allowGifRetry = true
        scheduleUpdate()
    }

    // Marks the gif as delivered and cancels the static job. On P and above it starts the drawable
    // if it is an AnimatedImageDrawable, and otherwise reports an analytics event with url and
    // size.
    private fun onCompressedUri(params: Configuration, uri: Uri?) {
        gifLoaded = true
        val drawable = contentView.drawable

        loadJob?.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (drawable is AnimatedImageDrawable) {
                drawable.start()
            } else {
                analytics.reportEvent(
                    "tech_animated_image_not_parsed",
                    mapOf(
                        "url" to params.url,
                        "image_size" to params.size,
                    )
                )
            }
        }

        scheduleUpdate()
    }

    // Every state change goes through here. The decision runs later on the main looper and reads
    // the flags as they are at that time, not at post time.
    private fun scheduleUpdate() {
        mainHandler.post { applyProgressState() }
    }

    // Order matters: disabled or any active job means loading, then an error allowed by
    // ImageErrorChecker and the experiment flag, then the loaded variants, else retry. Example: a
    // static attachment with imageLoaded true and no error reaches showLoaded through the inner
    // else.
    private fun applyProgressState() {
        if (!isProgressAllowed()) {
            progressIndicator.visibility = View.GONE
            return
        }
        val hasGif = isGifLoadable()

        if (!enabled || loadJob?.isActive == true || retryJob?.isActive == true) {
            progressIndicator.showLoading()
        } else if (ImageErrorChecker.shouldShowError(loadError, configuration?.fileSource)
            && ExperimentFlags.isImageErrorStateEnabled(experimentConfig)) {
            progressIndicator.showError()
        } else if ((imageLoaded && !hasGif) || gifLoaded || allowGifRetry ) {
            // Reached only when a static result is complete, the gif is delivered, or
            // allowGifRetry is set.
            if (imageLoaded && hasGif && gifLoaded) {
                progressIndicator.showLoaded()
            } else {
                // hasGif() reads the configuration, while the local hasGif reads the strategy
                // gate, so an animated attachment whose gif is not loadable shows the
                // gif-not-loaded state.
                if (hasGif() && !hasGif) {
                    // gif is not loaded
                    progressIndicator.showGifNotLoaded()
                } else {
                    // show image
                    progressIndicator.showLoaded()
                }
            }
        } else {
            progressIndicator.showRetry()
        }
    }

    // Passes isRetry so that the equality check in loadImage does not skip the reload.
    private fun retryLoad() {
        configuration?.let { loadImage(it, true) }
    }

    // When loading is disabled, it only clears the view and shows loading without storing the
    // configuration, so a later call with the same configuration still proceeds.
    fun loadImage(newConfiguration: Configuration, isRetry: Boolean = false) {
        if (this.configuration == newConfiguration && !isRetry) {
            return
        }
        if (!enabled) {
            contentView.setImageDrawable(null)
            if (isProgressAllowed()) {
                progressIndicator.showLoading()
            }
            return
        }

        // A retry forces progress display even when showProgress is false.
        progressIndicator.setShowProgress(showProgress || isRetry)
        // hide progress indicator until the state is updated
        progressIndicator.visibility = View.GONE

        // A retry keeps the current drawable visible; a new configuration clears it first.
        if (!isRetry && this.configuration != null) {
            contentView.setImageDrawable(null)
        }

        this.configuration = newConfiguration // set current url
        // Cancels whatever the image manager still has bound to this view before the new request
        // starts.
        imageManager.cancelRequest(contentView)

        imageLoaded = false
        gifLoaded = false
        allowGifRetry = false
        loadError = null

        configuration?.let { params ->
            progressIndicator.setGif(params.animated)

            request = imageManager.load(params.url)
                .width(getConfigurationWidth())
                .height(getConfigurationHeight())
                .smooth(true)
                .scaleMode(ScaleMode.FIT_CENTER)

            // Captured now so that onLoadSuccess uses the gate value from this call.
            val hasGif = isGifLoadable()

            loadJob?.cancel()
            loadJob = request?.loadInto(
                target = contentView,
                onErrorAction = { onLoadError(it) },
                onNoCacheAction = { onLoadSuccess(params, hasGif) },
                onSuccessAction = { onUriReceived(it) }
            )
            // Must follow the loadJob assignment, since loadCompressedGif passes loadJob on as
            // stubImageJob.
            loadCompressedGif()
            // Layout params are reassigned only when they differ, which avoids a layout request
            // for an unchanged size.
            if (resizeContentView) {
                val lp = contentView.layoutParams
                if (lp.width != getConfigurationWidth() || (lp.height != getConfigurationHeight())) {
                    lp.width = getConfigurationWidth()
                    lp.height = getConfigurationHeight()
                    contentView.layoutParams = lp
                }
            }
        }
    }

    // The static load succeeded; the flag lets applyProgressState move past retry.
    private fun onUriReceived(uri: Uri?) {
        imageLoaded = true
        scheduleUpdate()
    }

    // Because configuration becomes null, the next loadImage is never skipped as equal. Removing
    // posted callbacks stops a stale applyProgressState from running after release.
    fun release() {
        enabled = sentDefaultValue
        progressIndicator.setGif(false)

        configuration = null
        loadJob?.cancel()
        loadJob = null
        request?.cancel()
        request = null
        retryJob?.cancel()
        retryJob = null
        retryRequest?.cancel()
        retryRequest = null

        imageLoaded = false
        gifLoaded = false
        allowGifRetry = false
        loadError = null

        mainHandler.removeCallbacksAndMessages(null)
    }

    // Only gates loadImage and applyProgressState and starts no load itself, so loadImage must be
    // called again after enabling.
    fun setLoadingEnabled(value: Boolean) {
        enabled = value
    }
}
