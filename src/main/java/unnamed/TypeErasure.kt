/*
 * Computes the JVM erasure of a reflected type or classifier. A class is its own erasure, a type
 * parameter erases through its upper bounds, and any other classifier throws. The two functions
 * call each other, since a bound is a KType whose classifier may itself be a type parameter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * Returns the JVM erasure of this classifier.
 */
fun KClassifier.erasureOfClassifier(): KClass<*> {
    return when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // Use the first upper bound that is neither an interface nor an annotation class,
            // falling back to the first upper bound.
            val upperBounds = upperBounds
            // Example: with bounds Comparable and Number, Number wins because it is not an
            // interface; if every bound is an interface the first bound is used, and with no
            // bounds the result is Any.
            val upperBound = upperBounds.firstOrNull { upperBound ->
                val classDescriptor = (upperBound as kotlin.reflect.jvm.internal.KTypeImpl).type.constructor
                    .declarationDescriptor as? ClassDescriptor
                classDescriptor != null && classDescriptor.kind != ClassKind.INTERFACE &&
                        classDescriptor.kind != ClassKind.ANNOTATION_CLASS
            }

            (upperBound ?: upperBounds.firstOrNull())?.erasureOfType() ?: Any::class
        }
        else -> {
            throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
        }
    }
}

fun KType.erasureOfType(): KClass<*> {
    return classifier?.erasureOfClassifier() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}
