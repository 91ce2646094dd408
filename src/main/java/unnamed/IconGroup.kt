package unnamed

/** The receiver that the design system's icons (ImageVector extension properties) hang off. */
object IconGroup
