// Stand-in for the div layout library's com.yandex.div.internal.parser.CyclicDependencyException (the
// maker's library, not in the tree): templates that refer to each other in a cycle.
package com.yandex.div.internal.parser

import com.yandex.div.json.ParsingException

class CyclicDependencyException(message: String) : ParsingException(message)
