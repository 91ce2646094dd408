package unnamed

/**
 * Callback that receives a Variable when that variable changes.
 */
interface VariableListener {
    fun onVariableChanged(variable: Variable)
}
