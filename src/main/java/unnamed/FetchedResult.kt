package unnamed

/**
 * What a fetch gives back; SourceResult (a source to decode) is the one kind in the tree.
 */
abstract class FetchedResult
