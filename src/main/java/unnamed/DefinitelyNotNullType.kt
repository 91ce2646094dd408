/*
 * Represents a type that excludes null, printed as "T & Any", and delegates everything else to the
 * original simple type. The factory returns an existing wrapper unchanged and returns null when no
 * wrapping is needed, unless wrapping is forced. Otherwise it wraps the lower bound after making
 * it non-nullable. Replacing the attributes or the delegate rebuilds the wrapper with the same
 * isMarkedNullable flag, and prepareReplacement applies that flag to substituted types.
 */
package unnamed

internal class DefinitelyNotNullType private constructor(
    val original: SimpleType,
    private val isMarkedNullable: Boolean,
) : DelegatingSimpleType(), SubstitutableTypeParameter, DefinitelyNotNullMarker {

    override val delegate: SimpleType
        get() = original

    override val isStubType: Boolean
        get() = delegate.constructor is IntersectionTypeConstructor || delegate.constructor.declarationDescriptor is NotNullTypeParameter

    override val isNullableType: Boolean
        get() = false

    /**
     * Asking for non-null keeps this wrapper; asking for nullable drops the wrapper and returns
     * the delegate made nullable.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType {
        if (!newNullability) {
            return this
        }
        return delegate.makeNullableAsSpecified(newNullability)
    }

    override fun replaceAttributesAsSpecified(newAttributes: AttributeSet2): SimpleType {
        return DefinitelyNotNullType(delegate.replaceAttributesAsSpecified(newAttributes), isMarkedNullable)
    }

    override fun replaceDelegate(delegate: SimpleType): DefinitelyNotNullType {
        return DefinitelyNotNullType(delegate, isMarkedNullable)
    }

    override fun prepareReplacement(replacement: KotlinType): KotlinType {
        return replacement.unwrap().nullabilityWrapper(isMarkedNullable)
    }

    override fun toString(): String = "$delegate & Any"

    companion object Factory {
        fun makeDefinitelyNotNull(
            type: UnwrappedType,
            isMarkedNullable: Boolean = false,
            isForceDefinitelyNotNullType: Boolean = false,
        ): DefinitelyNotNullType? {
            if (type is DefinitelyNotNullType) {
                return type
            }
            if (!isForceDefinitelyNotNullType && !needsWrapping(type, isMarkedNullable)) {
                return null
            }
            if (type is FlexibleType) {
                assert(type.lowerBound.constructor == type.upperBound.constructor)
            }
            // For a flexible type the assert above requires both bounds to share a constructor, so
            // wrapping only the lower bound keeps that constructor.
            return DefinitelyNotNullType(lowerBound(type).makeNullableAsSpecified(false), isMarkedNullable)
        }

        /**
         * Only intersection types, NotNullTypeParameter types, stub types and FlexibleTypeImpl
         * pass the first check; any other type is never wrapped unless wrapping is forced.
         */
        private fun needsWrapping(type: UnwrappedType, isMarkedNullable: Boolean): Boolean {
            if (!isSimpleCandidate(type)) {
                return false
            }
            if (type is FlexibleTypeImpl) {
                return isNullableBound(type)
            }
            val parameterDescriptor = type.constructor.declarationDescriptor?.let { it as? TypeParameterDescriptor }
            // A non-reified type parameter needs the wrapper before any nullability check below is
            // consulted.
            if (parameterDescriptor != null && !parameterDescriptor.isReified) {
                return true
            }
            if (isMarkedNullable && type.constructor.declarationDescriptor is NotNullTypeParameter) {
                return isNullableBound(type)
            }
            // Any remaining candidate is wrapped only when NullabilityChecker does not find it to
            // be a subtype of Any.
            return !NullabilityChecker.isSubtypeOfAny(type)
        }

        private fun isSimpleCandidate(type: UnwrappedType): Boolean {
            return type.constructor is IntersectionTypeConstructor ||
                type.constructor.declarationDescriptor is NotNullTypeParameter ||
                type is StubType ||
                type is FlexibleTypeImpl
        }
    }
}
