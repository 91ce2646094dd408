package unnamed

/**
 * A step of the workspace set-up; WorkspaceConfig holds the three kinds in a fixed order (written
 * from that caller, which only constructs them).
 */
interface WorkspaceProcessor

class PrimaryWorkspaceProcessor : WorkspaceProcessor

class SecondaryWorkspaceProcessor : WorkspaceProcessor

class TertiaryWorkspaceProcessor : WorkspaceProcessor
