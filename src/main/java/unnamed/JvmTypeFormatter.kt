package unnamed

/** Writes a [JvmType] as a JVM type descriptor: `I`, `Ljava/lang/String;`, `[J`. */
class JvmTypeFormatter private constructor() {

    fun format(type: JvmType): String = when (type) {
        is JvmType.ArrayType -> "[" + format(type.elementType)
        is JvmType.PrimitiveType -> type.primitiveType.desc
        is JvmType.ClassType -> "L" + type.internalName + ";"
        else -> error("Unknown JvmType: ${type.javaClass.name}")
    }

    companion object {
        val instance = JvmTypeFormatter()
    }
}
