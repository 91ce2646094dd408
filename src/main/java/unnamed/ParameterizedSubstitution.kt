package unnamed

/**
 * Substitution in which parameters are substituted by the corresponding arguments.
 */
class ParameterizedSubstitution constructor(
        val parameters: Array<Parameter>,
        val arguments: Array<Argument>,
        private val approximates: Boolean = false
) : Substitution() {

    /**
     * List form of the constructor. approximates is always false here.
     */
    constructor(
            parameters: List<Parameter>,
            arguments: List<Argument>
    ) : this(
            parameters.toTypedArray(),
            arguments.toTypedArray()
    )

    override fun approximates(): Boolean = approximates

    /**
     * Returns the argument only when the parameter's index is in range and the parameter at that
     * index has the same name. Otherwise it returns null.
     */
    override fun get(key: TypeKey): Argument? {
        val parameter = key.constructor.declaration as? Parameter ?: return null
        val parameterIndex = parameter.index

        return if (parameterIndex < parameters.size && parameters[parameterIndex].name == parameter.name) {
            arguments[parameterIndex]
        } else {
            null
        }
    }

    override val isEmpty: Boolean
        get() = arguments.isEmpty()

}
