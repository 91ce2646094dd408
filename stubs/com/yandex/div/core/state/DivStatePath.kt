// Stand-in for the div layout library's com.yandex.div.core.state.DivStatePath (the maker's library, not
// in the tree): the path of a state in a layout, "topLevelStateId/divId/stateId/...", as parse reads it.
package com.yandex.div.core.state

class PathFormatException(message: String, cause: Throwable? = null) : Exception(message, cause)

data class DivStatePath(val topLevelStateId: Long, val states: List<Pair<String, String>> = emptyList()) {
    companion object {
        /** Throws PathFormatException when the top-level id is not a number or a div id has no state id. */
        fun parse(path: String): DivStatePath {
            val parts = path.split('/')
            val topLevelStateId = try {
                parts[0].toLong()
            } catch (e: NumberFormatException) {
                throw PathFormatException("Top level id must be number: $path", e)
            }
            if (parts.size % 2 != 1) throw PathFormatException("Must be even number of states in path: $path")
            val states = (1 until parts.size step 2).map { parts[it] to parts[it + 1] }
            return DivStatePath(topLevelStateId, states)
        }
    }
}
