package unnamed

/** Keeps an activity's view models across configuration changes. */
interface ComponentStore
