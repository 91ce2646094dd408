package com.yandex.messaging.internal.avatar

import com.yandex.images.CachedBitmap
import com.yandex.images.ImageManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.BitmapCallback
import com.yandex.images.ImageLoadError

/**
 * Loads avatars: the request's picture through the image manager at the requested size; without a
 * picture, or when it cannot be loaded, the name's initials drawn by [avatarRenderer].
 */
class MessengerAvatarLoader(
    private val imageManager: ImageManager,
    private val avatarRenderer: AvatarRenderer,
) {
    suspend fun load(request: AvatarRequest): CachedBitmap {
        val url = request.avatarUrl ?: return placeholder(request)
        return suspendCancellableCoroutine { cont ->
            val source = imageManager.load(url).width(request.size).height(request.size)
            cont.invokeOnCancellation { source.cancel() }
            source.setCallback(object : BitmapCallback() {
                override fun onBitmapLoaded(cachedBitmap: CachedBitmap) = cont.resume(cachedBitmap)
                override fun onError(error: ImageLoadError) = cont.resume(placeholder(request))
                override fun onEmpty() = cont.resume(placeholder(request))
            })
        }
    }

    private fun placeholder(request: AvatarRequest): CachedBitmap {
        val initials = request.name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2)
            .joinToString("") { it.first().uppercase() }
        return CachedBitmap(avatarRenderer.createInitialsBitmap(request.size, request.colorKey, initials), ImageManager.From.MEMORY)
    }
}
