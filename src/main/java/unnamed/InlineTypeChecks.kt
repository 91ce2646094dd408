/*
 * Tells whether a serial descriptor is the JSON unquoted-literal descriptor or one of the four
 * unsigned-integer descriptors, checking isInline first in both; the suppression lets the file
 * reference jsonUnquotedLiteralDescriptor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.jsonUnquotedLiteralDescriptor

fun SerialDescriptor.isUnquotedLiteral() = isInline && this == jsonUnquotedLiteralDescriptor

private val unsignedTypeDescriptors = setOf(
    UInt.serializer().descriptor,
    ULong.serializer().descriptor,
    UByte.serializer().descriptor,
    UShort.serializer().descriptor
)

fun SerialDescriptor.isUnsignedNumber() = isInline && (this in unsignedTypeDescriptors)
