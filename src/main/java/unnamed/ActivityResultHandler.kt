/*
 * Interface for handling activity results; Factory.create returns a new CallbackManagerImpl as its
 * implementation.
 */
package unnamed

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): ActivityResultHandler = CallbackManagerImpl()
    }
}
