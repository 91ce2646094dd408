package unnamed

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * If this type is an instance of [FlexibleType] returns it, otherwise fails with [ClassCastException].
 */
fun KotlinType.asFlexible(): FlexibleType = unwrap() as FlexibleType

/**
 * Returns true if [this] is a [FlexibleType].
 */
fun KotlinType.isFlexible(): Boolean = unwrap() is FlexibleType

/**
 * Returns the lower bound of [this] flexible type or the type itself if it is not a flexible type.
 */
fun KotlinType.lowerBound(): SimpleType = unwrap().let {
    // Every unwrapped type is a FlexibleType or a SimpleType (the served jar does not show the
    // compiler that UnwrappedType is sealed, so the second case is a cast).
    when(it) {
        is FlexibleType -> it.lowerBound
        else -> it as SimpleType
    }
}

/**
 * Returns the upper bound of [this] flexible type or the type itself if it is not a flexible type.
 */
fun KotlinType.upperBound(): SimpleType = unwrap().let {
    // Same two cases as lowerBound, returning the upper bound.
    when(it) {
        is FlexibleType -> it.upperBound
        else -> it as SimpleType
    }
}
