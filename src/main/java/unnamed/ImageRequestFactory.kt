package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.size.Scale

import kotlinx.coroutines.Job

/** Creates [RequestOptions], error results and request delegates for image requests. */
class ImageRequestFactory(
    private val imageLoader: ImageLoader,
    private val systemCallbacks: ImageLoaderMemoryCallbacks,
    logger: LogSink?,
) {

    private val logger = ListFactory.create(logger)

    /** Returns true if [request]'s bitmap config may be kept for [size]. */
    private fun canRunWithSize(request: Request, size: Size3): Boolean {
        return request.bitmapConfig.let { config ->
            isHardwareConfigAllowed(request, config) && this.logger.isHardwareAllowed(size)
        }
    }

    /** Returns true if [request] has no transformations or its config is one of the supported configs. */
    private fun isAllowedConfig(request: Request): Boolean {
        return request.transformations.isEmpty() ||
            request.bitmapConfig in DefaultTransformations.supportedConfigs()
    }

    /**
     * Non-hardware configs are always compatible; hardware configs depend on the logger's check.
     */
    fun isHardwareCompatible(options: RequestOptions): Boolean {
        return if (!CommonFactory.isHardware(options.config)) {
            true
        } else {
            logger.isHardwareAllowed()
        }
    }

    /** Builds the error result, preferring the fallback drawable when the request data was null. */
    fun errorResult(request: Request, throwable: Throwable): RequestErrorResult {
        val drawable: Drawable? = if (throwable is NullRequestDataException) {
            request.fallback ?: request.error
        } else {
            request.error
        }
        return RequestErrorResult(drawable, request, throwable)
    }

    /** Returns false if a hardware [requestedConfig] can't be used for [request]. */
    fun isHardwareConfigAllowed(request: Request, requestedConfig: Bitmap.Config): Boolean {
        if (!CommonFactory.isHardware(requestedConfig)) {
            return true
        }
        if (!request.allowHardware) {
            return false
        }
        // An attached view without hardware acceleration cannot draw hardware bitmaps.
        val target = request.target
        if (target is ViewBoundTarget<*>) {
            val view = target.view
            if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                return false
            }
        }
        return true
    }

    /** Resolve the final [RequestOptions] based on all the relevant properties of this request. */
    fun createOptions(request: Request, size: Size3): RequestOptions {
        // Falls back to ARGB_8888 when transformations need an unsupported config or the size
        // check rejects the requested one.
        val config = if (isAllowedConfig(request) && canRunWithSize(request, size)) {
            request.bitmapConfig
        } else {
            Bitmap.Config.ARGB_8888
        }

        // While offline the network cache policy is disabled.
        val networkCachePolicy = if (systemCallbacks.isOnline) {
            request.networkCachePolicy
        } else {
            CachePolicy.DISABLED
        }

        // RGB_565 is allowed only without transformations and for a non-ALPHA_8 config; the
        // request's hardware setting is already applied to config.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() &&
            config != Bitmap.Config.ALPHA_8

        // Scale is forced to FIT when either dimension is Undefined.
        return RequestOptions(
            request.context,
            config,
            request.colorSpace,
            size,
            if (size.width == SizeConstraint.Undefined || size.height == SizeConstraint.Undefined) Scale.FIT else request.scale,
            selectDecoderFactory(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            networkCachePolicy,
        )
    }

    /** Wrap [initialRequest] to handle lifecycle changes for its target. */
    fun createRequestDelegate(
        initialRequest: Request,
        job: Job,
    ): LifecycleCallbacks {

        val lifecycle = initialRequest.lifecycle

        // View targets get a delegate bound to the view; all other targets only follow the
        // lifecycle and job.
        return when (val target = initialRequest.target) {
            is ViewBoundTarget<*> -> {
                ViewRequestDelegate(imageLoader, initialRequest, target, lifecycle, job)
            }
            else -> PlainRequestDelegate(lifecycle, job)
        }
    }

}
