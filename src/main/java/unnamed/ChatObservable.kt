package unnamed

/**
 * What a ControllerListener is observed as; its callers name no members of it.
 */
interface ChatObservable
