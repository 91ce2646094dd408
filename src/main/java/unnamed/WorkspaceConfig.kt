/*
 * Holds a nullable workspace id, given directly or taken from a WorkspaceConfiguration, plus three
 * processors in a fixed order.
 */
package unnamed

class WorkspaceConfig(private val workspaceId: String?) {
    private val processors: List<WorkspaceProcessor> = listOf(
        PrimaryWorkspaceProcessor(),
        SecondaryWorkspaceProcessor(),
        TertiaryWorkspaceProcessor()
    )

    constructor(configuration: WorkspaceConfiguration) : this(configuration.workspaceId)

    companion object
}
