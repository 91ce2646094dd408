package messaging

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.yandex.messaging.domain.chat.GetChatDisplayDataUseCase
import com.yandex.messaging.domain.chat.IsSavedMessagesUseCase
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.avatar.AvatarPlaceholderDrawable
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.usercarousel.GetCarouselItemDisplayDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AvatarPlaceholderCache
import unnamed.CoroutineDispatchers
import unnamed.DisplayChatObservable
import unnamed.NameHash

/**
 * A group or department in the user carousel: its name, and a placeholder avatar in the colour its
 * name gives, drawn once per size and name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserCarouselItemTest {
    private val dispatchers = CoroutineDispatchers()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val useCase = GetCarouselItemDisplayDataUseCase(
        activity,
        ChatViewDataProvider(
            activity,
            GetChatDisplayDataUseCase(dispatchers, java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DisplayChatObservable::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as DisplayChatObservable),
            IsSavedMessagesUseCase(dispatchers, GetPersonalGuidUseCase(UserComponentBinder(dagger.Lazy { throw UnsupportedOperationException() }, dagger.Lazy { throw UnsupportedOperationException() }), dispatchers)),
        ),
        AvatarPlaceholderCache(AvatarRenderer(AvatarPlaceholderDrawable.Factory()), activity),
        dispatchers,
    )

    private fun show(item: BusinessItem): GetCarouselItemDisplayDataUseCase.ItemDisplayData {
        var shown: GetCarouselItemDisplayDataUseCase.ItemDisplayData? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            shown = useCase.execute(GetCarouselItemDisplayDataUseCase.Params(item, android.R.dimen.app_icon_size)).first()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return shown!!
    }

    @Test
    fun aGroupShowsItsNameOnAPlaceholderInItsNamesColour() {
        val group = show(BusinessItem.Group(1L, "Design"))
        assertEquals("Design", group.name)
        val bitmap = (group.avatar as BitmapDrawable).bitmap
        assertEquals(Color.parseColor(NameHash.hashName("Design")), bitmap.getPixel(bitmap.width / 2, 2))
        // A department of the same name at the same size gets the same drawn bitmap.
        assertSame(bitmap, (show(BusinessItem.Department(2L, "Design")).avatar as BitmapDrawable).bitmap)
    }
}
