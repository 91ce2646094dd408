/*
 * Collects builder lambdas and, on build, runs each against a fresh ActionBuilder, wrapping only
 * non-null results into ActionGroup entries.
 */
package unnamed

class ActionListBuilder {

    private val builderActions = mutableListOf<ActionBuilder.() -> Unit>()

    fun addBuilderAction(builderAction: ActionBuilder.() -> Unit) {
        builderActions.add(builderAction)
    }

    fun build(): List<ActionGroup> = builderActions
        .mapNotNull { actionBuilder ->
            val builder = ActionBuilder()
            actionBuilder(builder)
            builder.build()?.let { ActionGroup.from(it) }
        }
}
