package unnamed

/**
 * A registered serializer wins; ClassSerializer is the fallback only for serializable classes,
 * otherwise null.
 */
private val classType = FactoryBuilders.createCache { clazz ->
    SerializerLookup.findClassSerializer(clazz)
        ?: if (clazz.isSerializableClass) ClassSerializer(clazz) else null
}

private val nullableClassType = FactoryBuilders.createCache { clazz ->
    (SerializerLookup.findClassSerializer(clazz)
        ?: if (clazz.isSerializableClass) ClassSerializer(clazz) else null)
        ?.let { Descriptors.makeNullable(it) }
}

private val parameterizedType = FactoryBuilders.createParameterizedCache { clazz, typeArgs ->
    val argsSerializers = SerializerLookup.resolveArgs(DefaultProvider.getDefault(), typeArgs, true)!!
    // typeArgs[0] is read only when the lambda runs, so an empty list fails then.
    SerializerLookup.createSerializer(clazz, argsSerializers) { typeArgs[0].type() }
}

private val nullableParameterizedType = FactoryBuilders.createParameterizedCache { clazz, typeArgs ->
    val argsSerializers = SerializerLookup.resolveArgs(DefaultProvider.getDefault(), typeArgs, true)!!
    val serializer = SerializerLookup.createSerializer(clazz, argsSerializers) { typeArgs[0].type() }
    // A null serializer stays null rather than being made nullable.
    serializer?.let { Descriptors.makeNullable(it) }
}

@Suppress("UNCHECKED_CAST")
fun createType(clazz: TypeKey<Any>, nullable: Boolean): TypedSerializer2<Any?>? {
    return if (!nullable) {
        classType.create(clazz) as TypedSerializer2<Any?>?
    } else {
        nullableClassType.create(clazz) as TypedSerializer2<Any?>?
    }
}

fun createTypeWithArgs(
    clazz: TypeKey<Any>,
    typeArgs: List<TypeProjection>,
    nullable: Boolean
): Any? {
    return if (!nullable) {
        parameterizedType.resolve(clazz, typeArgs)
    } else {
        nullableParameterizedType.resolve(clazz, typeArgs)
    }
}
