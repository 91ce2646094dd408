/*
 * Pairs an optional position and an optional length with an encoding.
 */
package unnamed

import com.yandex.xplat.common.Encoding

open class ByteRange(
    val position: Long?,
    val length: Long?,
    val encoding: Encoding
) {

}
