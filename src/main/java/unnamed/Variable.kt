package unnamed

/**
 * A layout variable as the variable store and its listeners see it (written from VariableStore and
 * VariableListener): its current value.
 */
abstract class Variable {
    abstract fun getValue(): Any?
}
