/*
 * Maps an Encoding to a Java Charset: UTF-8 for Utf8, null for Base64.
 */
package unnamed

import com.yandex.xplat.common.Encoding
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

fun Encoding.toCharset(): Charset? = when (this) {
    Encoding.Utf8 -> StandardCharsets.UTF_8
    // This when has no else branch, so adding an Encoding value makes it fail to compile until the
    // new value is handled.
    Encoding.Base64 -> null
}
