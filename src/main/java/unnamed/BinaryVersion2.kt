/*
 * Version numbers as int sequences, checked against CURRENT (1.0.7) by the base class's
 * compatibility rule and readable from a stream.
 */
package unnamed

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

public class BinaryVersion2(vararg numbers: Int) : BinaryVersion(*numbers) {
    public fun isCompatible(): Boolean = isCompatibleTo(CURRENT)

    public companion object {

        @JvmField
        public val CURRENT: BinaryVersion2 = BinaryVersion2(1,0,7)

        @JvmField
        public val EMPTY: BinaryVersion2 = BinaryVersion2(*intArrayOf())

        public fun readFrom(stream: InputStream): BinaryVersion2 {
            val number = DataInputStream(stream)
            // Reads a count, then that many ints; a count of 0 or less gives an empty range and so
            // an empty version.
            val ints: IntArray = (1..number.readInt()).map { number.readInt() }.toIntArray()
            return BinaryVersion2(*ints)
        }
    }
}
