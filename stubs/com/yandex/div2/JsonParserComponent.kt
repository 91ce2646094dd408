// Stand-in for the div layout library's com.yandex.div2.JsonParserComponent (the maker's library,
// not in the tree): the holder of all entity parsers, handed to each; the parsers in the build keep
// it without calling it.
package com.yandex.div2

class JsonParserComponent
