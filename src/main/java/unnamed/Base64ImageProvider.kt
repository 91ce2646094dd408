/*
 * Supplies a map image decoded from a Base64 string, decoding again on every getImage call.
 * Without an id, a random "base64:" UUID id is generated.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.yandex.runtime.image.ImageProvider
import java.util.UUID

internal class Base64ImageProvider(id: String?, cacheable: Boolean, private val base64Icon: String) : ImageProvider(cacheable) {

    private val id = id ?: "base64:${UUID.randomUUID()}"


    override fun getId(): String = id

    override fun getImage(): Bitmap = Base64.decode(base64Icon, 0).let {
        BitmapFactory.decodeByteArray(it, 0, it.size)
    }
}
