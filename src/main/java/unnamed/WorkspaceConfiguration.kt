package unnamed

/**
 * The workspace a configuration names (written from WorkspaceConfig, which reads only its id).
 */
data class WorkspaceConfiguration(val workspaceId: String?)
