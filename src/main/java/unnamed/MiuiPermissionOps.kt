package unnamed

/**
 * The permission-editor filter for each AppOpsOps entry ("extra_show_perm"); 0 opens the editor
 * for the whole package.
 */
val MiuiPermissionOps: LongArray = longArrayOf(0L, 0L)
