package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

/**
 * Substitution in which parameters are substituted by the corresponding arguments.
 */
class ParameterizedSubstitution constructor(
        val parameters: Array<TypeParameterDescriptor>,
        val arguments: Array<TypeProjection>,
        private val approximates: Boolean = false
) : TypeSubstitution() {

    /**
     * List form of the constructor. approximates is always false here.
     */
    constructor(
            parameters: List<TypeParameterDescriptor>,
            arguments: List<TypeProjection>
    ) : this(
            parameters.toTypedArray(),
            arguments.toTypedArray()
    )

    override fun approximateContravariantCapturedTypes(): Boolean = approximates

    /**
     * Returns the argument only when the parameter's index is in range and the parameter at that
     * index has the same type constructor. Otherwise it returns null.
     */
    override fun get(key: KotlinType): TypeProjection? {
        val parameter = key.constructor.declarationDescriptor as? TypeParameterDescriptor ?: return null
        val parameterIndex = parameter.index

        return if (parameterIndex < parameters.size && parameters[parameterIndex].typeConstructor == parameter.typeConstructor) {
            arguments[parameterIndex]
        } else {
            null
        }
    }

    override fun isEmpty(): Boolean = arguments.isEmpty()

}
