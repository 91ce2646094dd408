package unnamed

/**
 * The cache model PreferencesDb takes lazily (named only as a type by its factory).
 */
interface PreferencesDbDependency
