/*
 * A kotlinx.serialization JSON codec with a shared default instance, the companion object, built
 * from default settings. It turns a value into a String, or decodes from a String or a parsed
 * element.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.internal.WriteMode

abstract class JsonCodec private constructor(
    val configuration: bi2,
    private val serializersModule: Bq4
) : fK4 {
    val contextual: aJ0 = aJ0()

    companion object Default: JsonCodec(bi2(), Cq4.a())

    override fun a(): Bq4 = serializersModule

    /**
     * The buffer's h() runs in finally, so it is called even when serialization throws.
     */
    final override fun <T> b(serializer: bq4<in T>, value: T): String {
        val result = Gj2()
        return try {
            Cj2.b(this, result, serializer, value)
            result.toString()
        } finally {
            result.h()
        }
    }

    fun <T> decodeFromJsonElement(deserializer: DeserializationStrategy<out T>, element: pi2): T =
        decodeFromJsonElement(this, element, deserializer)

    /**
     * Builds a lexer over the string and an OBJ-mode reader, decodes, and then calls lexer.v().
     * That call is reached only when decoding did not throw.
     */
    fun <T> decodeFromString(deserializer: DeserializationStrategy<out T>, string: String): T {
        val lexer = qK4.a(this, string)
        val input = NJ4(this, WriteMode.OBJ, lexer, deserializer.descriptor, null)
        val result = input.B(deserializer)
        lexer.v()
        return result
    }
}
