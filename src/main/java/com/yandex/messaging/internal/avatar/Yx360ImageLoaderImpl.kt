/*
 * Supplies Compose painters for image models, loading String models through a lazily obtained
 * ImageManager at 48dp. rememberImagePainter maps the load state to a painter. Success gives the
 * bitmap, crossfaded over the placeholder unless it came from the memory cache. Failure gives the
 * error painter, empty gives the placeholder, and idle draws nothing. A missing placeholder or
 * error provider falls back to a painter that draws nothing.
 */
package com.yandex.messaging.internal.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import com.yandex.images.CachedBitmap
import com.yandex.images.ImageManager
import com.yandex.images.ImageLoadError
import unnamed.BitmapCallback
import unnamed.BitmapSource
import unnamed.CrossfadePainter
import unnamed.ImageLoader
import unnamed.LazyProvider
import unnamed.dpToPx
import androidx.compose.ui.graphics.drawscope.DrawScope

class Yx360ImageLoaderImpl(
	private val imageManagerProvider: LazyProvider<ImageManager>
) : ImageLoader {
	/**
	 * Resolved on first use, so the provider is not touched until an image is requested.
	 */
	private val imageManager: ImageManager by lazy { imageManagerProvider.get() }

	// Requests images at avatar size (48dp).
	private var requestConfigurer: BitmapSource.() -> Unit = {
		width(dpToPx(48))
		height(dpToPx(48))
	}

	@Composable
	private fun rememberImageDrawableState(
		model: Any
	) : ImageState {
		val initialState: ImageState = ImageState.Idle
		// The producer restarts whenever model changes. A non-String model fails at once and sends
		// no request.
		val state = produceState<ImageState>(initialState, model) {
			if (model is String) {
				// Cleared on dispose, so a callback arriving after cancellation cannot overwrite
				// the state.
				var active = true
				val request = imageManager.load(model)
				requestConfigurer.invoke(request)
				request.setCallback(object : BitmapCallback() {
					override fun onError(error: ImageLoadError) {
						if (active) value = ImageState.Failed
					}

					override fun onEmpty() {
						super.onEmpty()
						if (active) value = ImageState.Empty
					}

					override fun onBitmapLoaded(cachedBitmap: CachedBitmap) {
						if (active) value = ImageState.Success(cachedBitmap)
					}
				})
				awaitDispose {
					active = false
					request.cancel()
				}
			} else {
				value = ImageState.Failed
			}
		}
		return state.value
	}

	@Composable
	private fun createPainter(
		drawableState: ImageState.Success,
		placeholder: (@Composable () -> Painter)?
	) : Painter {
		// Bitmaps that did not come from the memory cache fade in over the placeholder.
		val transition = drawableState.drawable.from != ImageManager.From.MEMORY
		// Keyed on the state, so the bitmap is wrapped once per result and not on every
		// recomposition.
		val bitmapPainter: Painter = remember(drawableState) {
			BitmapPainter(drawableState.drawable.bitmap.asImageBitmap())
		}
		return if (transition) {
			val childPainter = rememberProvidedPainter(placeholder)
			remember(childPainter, bitmapPainter) {
				CrossfadePainter(childPainter, bitmapPainter)
			}
		} else {
			bitmapPainter
		}
	}

	@Composable
	private fun rememberProvidedPainter(
		provider: (@Composable () -> Painter)?
	) : Painter {
		// Keeps the first painter the provider returns, and later recompositions reuse it without
		// invoking the provider again. A different provider starts a fresh state.
		val state = remember(provider) { mutableStateOf<Painter?>(null) }
		if (state.value == null) {
			state.value = provider?.invoke() ?: TransparentPainter
		}
		return state.value ?: TransparentPainter
	}

	@Composable
	override fun rememberImagePainter(
		model: Any,
		placeholder: (@Composable () -> Painter)?,
		error: (@Composable () -> Painter)?
	) : Painter {
		return when (val drawableState = rememberImageDrawableState(model)) {
			is ImageState.Success -> createPainter(drawableState, placeholder)
			ImageState.Idle -> TransparentPainter
			ImageState.Failed -> rememberProvidedPainter(error)
			ImageState.Empty -> rememberProvidedPainter(placeholder)
		}
	}

	private object TransparentPainter : Painter() {
		/**
		 * An unspecified size means no intrinsic size, so layouts do not size themselves around
		 * this painter.
		 */
		private val color = Size.Unspecified

		override val intrinsicSize: Size
			get() = color

		override fun DrawScope.onDraw() {  }
	}

	private sealed class ImageState {
		data class Success(val drawable: CachedBitmap) : ImageState()
		object Idle : ImageState()
		object Failed : ImageState()
		object Empty : ImageState()
	}
}
