// Stand-in for the div layout library's com.yandex.div.evaluable.types.DateTime (the maker's library,
// not in the tree): a moment in milliseconds with the time zone it is read in.
package com.yandex.div.evaluable.types

import java.util.TimeZone

class DateTime(val timestampMillis: Long, val timezone: TimeZone)
