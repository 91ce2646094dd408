/*
 * Store of named variables that also serves as a VariableProvider: get looks a variable up by name
 * and returns its value, or null when none exists. Implementers supply lookup, writes,
 * subscriptions, clearing and refresh, while the variables list defaults to empty.
 */
package unnamed

interface VariableStore : VariableProvider {
    val variables: List<Variable>
        get() = emptyList()

    fun getVariable(name: String): Variable?

    override fun get(name: String): Any? = getVariable(name)?.getValue()

    fun setVariable(variable: Variable)

    fun subscribeToVariables(
        names: List<String>,
        observer: (Variable) -> Unit
    ): Subscription

    fun subscribeToVariable(
        name: String,
        errorCollector: ErrorCollector,
        invokeOnSubscription: Boolean,
        observer: (Variable) -> Unit
    ): Subscription

    fun subscribeToVariablesChange(
        names: List<String>,
        invokeOnSubscription: Boolean = false,
        observer: (Variable) -> Unit
    ): Subscription

    fun clear()

    fun setChangeListener(callback: (Variable) -> Unit)
    fun refresh()
}
