package unnamed

/** One search's trace: handed along with the query to the search (nothing in the build reads it yet). */
class SearchTrace
