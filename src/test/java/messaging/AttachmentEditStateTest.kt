package messaging

import android.net.Uri
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.common.SelectionStateCache
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.FileEditState

/**
 * The chooser's edit states (F5): a file keeps its state only while it differs from the default
 * (untrimmed, sound on, no edits, no crop); setting the default back drops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentEditStateTest {

    @Test
    fun anEditedVideoKeepsItsStateUntilTheDefaultComesBack() {
        val video = FileInfo(Uri.parse("content://media/video/7"), "clip.mp4", 1000L, "video/mp4", 640, 480, 9000L)
        val cache = SelectionStateCache.getInstance()
        cache.clear()

        val trimmed = FileEditState(1000L, 9000L, true, emptyList(), null)
        cache.setState(video, trimmed)
        assertSame(trimmed, cache.getState(video))

        cache.setState(video, FileEditState(0L, 9000L, true, emptyList(), null))
        assertNull(cache.getState(video))
    }
}
