/*
 * Carries a pass image request: image bytes, output file, and optional identity, location and
 * timing values.
 */
package unnamed

import java.io.File

class PassImageRequest(
    val userId: String? = null,
    val image: ByteArray,
    val destination: File,
    val locationTime: Long? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val currentTimeMillis: Long? = null,
    val preferredSize: Int = 0,
    val passId: String? = null,
)
