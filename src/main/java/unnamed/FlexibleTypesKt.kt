package unnamed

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
    // Needs no else, so every unwrapped type is a FlexibleType or a SimpleType.
    when(it) {
        is FlexibleType -> it.lowerBound
        is SimpleType -> it
    }
}

/**
 * Returns the upper bound of [this] flexible type or the type itself if it is not a flexible type.
 */
fun KotlinType.upperBound(): SimpleType = unwrap().let {
    // Same two cases as lowerBound, returning the upper bound.
    when(it) {
        is FlexibleType -> it.upperBound
        is SimpleType -> it
    }
}
