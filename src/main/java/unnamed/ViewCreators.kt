package unnamed

/** The owner the view factories' function references name (their `createView`). */
object ViewCreators
