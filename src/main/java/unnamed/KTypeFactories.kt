/*
 * Finds kotlinx.serialization serializers for a KClass, with or without type arguments, and
 * memoizes them in four caches, one per combination of nullable and parameterized. The file-level
 * suppressions give access to library-internal helpers such as createCache. createType and
 * createTypeWithArgs only choose a cache by the nullable flag and read from it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.createCache
import kotlinx.serialization.internal.createParametrizedCache
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.polymorphicIfInterface
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters

/**
 * A registered serializer wins; a polymorphic serializer is the fallback only for interfaces,
 * otherwise null.
 */
private val classType = createCache { clazz ->
    clazz.serializerOrNull()
        ?: clazz.polymorphicIfInterface()
}

/**
 * Same lookup as classType, then wrapped with nullable; if no serializer is found the result stays
 * null rather than a nullable wrapper.
 */
private val nullableClassType = createCache { clazz ->
    (clazz.serializerOrNull()
        ?: clazz.polymorphicIfInterface())
        ?.nullable
}

/**
 * Argument serializers come from an empty module, so contextual serializers registered elsewhere
 * are not consulted; the lambda supplies the first type argument's classifier, which the library
 * uses as the element class when clazz is an array.
 */
private val parameterizedType = createParametrizedCache { clazz, typeArgs ->
    val argsSerializers = EmptySerializersModule().serializersForParameters(typeArgs, true)!!
    clazz.parametrizedSerializerOrNull(argsSerializers) { typeArgs[0].classifier }
}

private val nullableParameterizedType = createParametrizedCache { clazz, typeArgs ->
    val argsSerializers = EmptySerializersModule().serializersForParameters(typeArgs, true)!!
    val serializer = clazz.parametrizedSerializerOrNull(argsSerializers) { typeArgs[0].classifier }
    serializer?.nullable
}

/**
 * The cast is unchecked and cannot fail at run time because generics are erased; callers get back
 * whatever serializer the cache holds.
 */
@Suppress("UNCHECKED_CAST")
fun createType(clazz: KClass<Any>, nullable: Boolean): KSerializer<Any?>? {
    return if (!nullable) {
        classType.get(clazz) as KSerializer<Any?>?
    } else {
        nullableClassType.get(clazz) as KSerializer<Any?>?
    }
}

/**
 * Unlike createType, the result is returned uncast as Any?, so callers must cast it to a
 * serializer themselves.
 */
fun createTypeWithArgs(
    clazz: KClass<Any>,
    typeArgs: List<KType>,
    nullable: Boolean
): Any? {
    return if (!nullable) {
        parameterizedType.get(clazz, typeArgs)
    } else {
        nullableParameterizedType.get(clazz, typeArgs)
    }
}
