package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import com.yandex.images.PlainImageManager
import com.yandex.messaging.internal.avatar.Yx360ImageLoaderImpl
import dagger.internal.DoubleCheck

/** Paints [drawable] (nothing while it is null); the painter is kept while the drawable stays the same. */
@Composable
fun rememberDrawablePainter(drawable: Drawable?): Painter =
    remember(drawable) { drawable?.let(::DrawablePainter) ?: EmptyPainter }

/** Paints the picture at [uri] through the messenger's image loader, built as the profile's graph builds its own. */
@Composable
fun rememberUriPainter(uri: String): Painter {
    val context = LocalContext.current
    val loader = remember(context) { Yx360ImageLoaderImpl(DoubleCheck.lazy { PlainImageManager(context) }) }
    return loader.rememberImagePainter(uri, null, null)
}
