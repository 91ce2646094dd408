package unnamed

/**
 * The timeline's source of the errors its messages met (a send or an upload that failed). The rows
 * take it among their dependencies; nothing in the tree reads it yet, so it declares nothing.
 */
interface MessageErrorsObservable
