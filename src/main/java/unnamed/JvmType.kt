/*
 * Models JVM types as three kinds: arrays wrapping an element type, classes named by internal
 * name, and primitives. The private constructor limits subclasses to the nested ones. The
 * companion holds shared instances for eight primitives, and toString delegates to the shared
 * formatter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

abstract class JvmType private constructor() {
    class ArrayType(val elementType: JvmType) : JvmType() {

    }

    class ClassType(val internalName: String) : JvmType() {

    }

    class PrimitiveType(val primitiveType: JvmPrimitiveType) : JvmType() {
    }

    companion object {
        val booleanType: PrimitiveType = PrimitiveType(JvmPrimitiveType.BOOLEAN)

        val charType: PrimitiveType = PrimitiveType(JvmPrimitiveType.CHAR)

        val byteType: PrimitiveType = PrimitiveType(JvmPrimitiveType.BYTE)

        val shortType: PrimitiveType = PrimitiveType(JvmPrimitiveType.SHORT)

        val intType: PrimitiveType = PrimitiveType(JvmPrimitiveType.INT)

        val floatType: PrimitiveType = PrimitiveType(JvmPrimitiveType.FLOAT)

        val longType: PrimitiveType = PrimitiveType(JvmPrimitiveType.LONG)

        val doubleType: PrimitiveType = PrimitiveType(JvmPrimitiveType.DOUBLE)
    }

    override fun toString(): String {
        return JvmTypeFormatter.instance.format(this)
    }
}
