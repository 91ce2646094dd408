/*
 * Checks chat avatars and chat link previews with a fake ImageManager in place of any network.
 * Each BitmapSource the fake hands out records its url and requested width when setCallback runs,
 * then answers at once with the 4×4 picture or, once fails is set, with a NoDrawable error. One
 * MessengerAvatarLoader over that fake and an AvatarRenderer serves both tests. The first loads
 * avatars directly; the second binds a PreviewDataBinder to plain views and idles the main looper
 * before reading them.
 */
package messaging

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.yandex.images.CachedBitmap
import com.yandex.images.ImageLoadError
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.internal.avatar.AvatarPlaceholderDrawable
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.internal.urlpreview.impl.PreviewDataBinder
import com.yandex.messaging.internal.urlpreview.impl.PreviewViews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BitmapCallback
import unnamed.BitmapSource
import unnamed.ImageTransform

/**
 * A link to a chat shown as a preview: the chat's label and members, name, description and the
 * button that opens the link; the avatar is the chat's picture, or its initials when it has none or
 * the picture cannot be loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatLinkPreviewTest {
    private val context = RuntimeEnvironment.getApplication()
    private val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
    private val asked = mutableListOf<String>()
    /**
     * Set partway through the avatar test so that later loads fail and the loader has to fall back
     * to rendered initials.
     */
    private var fails = false
    private val images = object : ImageManager {
        override fun load(url: String): BitmapSource = object : BitmapSource {
            // Only the width is recorded; every other builder call returns the source unchanged.
            var size = 0
            override fun width(width: Int) = apply { size = width }
            override fun height(height: Int) = this
            override fun scaleMode(scaleMode: ScaleMode) = this
            override fun smooth(smooth: Boolean) = this
            override fun forceCache(force: Boolean) = this
            override fun transform(transform: ImageTransform) = this
            override fun placeholder(resId: Int) = this
            override fun into(imageView: ImageView, callback: BitmapCallback): CachedBitmap? = null
            override fun setCallback(callback: BitmapCallback) {
                asked += "$url@$size"
                // The callback is answered inside setCallback, before it returns, with the shared
                // picture tagged as coming from the network.
                if (fails) callback.onError(ImageLoadError.NoDrawable.instance) else callback.onBitmapLoaded(CachedBitmap(picture, ImageManager.From.NETWORK))
            }
            override fun loadUri(callback: BitmapCallback): Uri? = null
            override fun cancel() = Unit
        }
        override fun cancelLoading(url: String) = Unit
        override fun cancelRequest(imageView: ImageView) = Unit
    }
    private val loader = MessengerAvatarLoader(images, AvatarRenderer(AvatarPlaceholderDrawable.Factory()))

    @Test
    fun anAvatarIsThePictureElseTheInitials() = runBlocking {
        // A 48-pixel request returns the very bitmap the fake produced, and the fake logged
        // url@48.
        assertSame(picture, loader.load(AvatarRequest.create("https://avatars/a", 48, "Team Room", "c1")).bitmap)
        assertEquals(listOf("https://avatars/a@48"), asked)
        fails = true
        // With loading failing, the result is still a bitmap, 48 wide instead of the fake's 4×4
        // picture, so it was rendered rather than loaded.
        val initials = loader.load(AvatarRequest.create("https://avatars/b", 48, "Team Room", "c1"))
        assertEquals(48, initials.bitmap.width)
        // A request with no url still yields a 48-pixel bitmap.
        assertEquals(48, loader.load(AvatarRequest.create(null, 48, "Team", "c1")).bitmap.height)
    }

    @Test
    fun aChatLinkShowsTheChatAndOpensTheLink() {
        val opened = mutableListOf<String>()
        val views = PreviewViews(ImageView(context), TextView(context), TextView(context), TextView(context), Button(context))
        // With Dispatchers.Unconfined the binder's coroutine work runs in place. The asserts show
        // the two nulls leave the preview with nothing asked of the fake and the description
        // hidden.
        PreviewDataBinder.create(
            context, loader, { opened += it }, Dispatchers.Unconfined,
            "https://chat/join/x", "0/0/room", "Team Room", null, null, 5,
        ).bind(views)
        shadowOf(Looper.getMainLooper()).idle()
        // The info line joins the chat label resource and the member count 5 with a bullet.
        assertEquals(context.getString(com.yango.driver.beta.R.string.messaging_chatLabel) + " • 5 members", views.info.text.toString())
        assertEquals("Team Room", views.title.text.toString())
        assertEquals(View.GONE, views.description.visibility)
        views.navButton.performClick()
        assertEquals(listOf("https://chat/join/x"), opened)
        // The avatar view gets a drawable even though no picture was requested from the fake.
        assertEquals(true, views.avatar.drawable != null)
        assertEquals(emptyList<String>(), asked)
    }
}
