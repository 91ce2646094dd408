// Stand-in for the div layout library's com.yandex.div.core.view2.CompositeLogId (the maker's
// library, not in the tree): the key a running action is registered under (a plain key here).
package com.yandex.div.core.view2

class CompositeLogId
