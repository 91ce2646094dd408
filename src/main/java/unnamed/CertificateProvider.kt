/*
 * Supplies the raw resource R.raw.certificate as a one-element array of byte arrays, reading the
 * whole stream again on every access of byteChunks.
 */
package unnamed

import android.content.Context
import com.yango.driver.beta.R
import java.io.IOException

open class CertificateProvider(
    context: Context
) : ByteChunkSource {

    private val appContext = context.applicationContext

    override val byteChunks: Array<ByteArray?> get() {
        return try {
            val certificate = appContext
                .resources
                .openRawResource(R.raw.certificate)
                .use {
                    it.readBytes()
                }

            arrayOf<ByteArray?>(certificate)
        } catch (e: IOException) {
            // A failed read surfaces as an unchecked IllegalStateException that keeps the
            // IOException as its cause.
            throw IllegalStateException("Failed to create cert", e)
        }
    }
}
