// Stand-ins for small entities of the div layout library (com.yandex.div2, the maker's library, not
// in the tree) that parsers in the build read and write.
package com.yandex.div2

class DivInfinityCount
class StartDestination
class DivLayoutProvider(val heightVariableName: String?, val widthVariableName: String?)
