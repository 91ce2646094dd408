/*
 * Supplies a map image decoded from raw encoded bytes on each getImage call, which returns null if
 * BitmapFactory cannot decode them.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.yandex.runtime.image.ImageProvider
import java.util.UUID

internal class ByteArrayImageProvider(id: String?, cacheable: Boolean, private val data: ByteArray) : ImageProvider(cacheable) {

    private val id = id ?: "byteArray:${UUID.randomUUID()}"


    override fun getId(): String = id

    override fun getImage(): Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size)
}
