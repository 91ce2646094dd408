package unnamed

/**
 * What a design-system status dot shows: a preset (success, danger, unknown) or an online status.
 */
interface StatusKind
