package unnamed

/**
 * What a started image request hands back, in the project's copy of the image loader's request
 * types (beside [DrawableStyle]); [ViewJobHolder] is the one bound to a view. Its users call no
 * member of it.
 */
interface RequestDisposable
