// Stand-in for the Facebook SDK's FacebookException (outside SDK, not served).
package com.facebook

open class FacebookException(message: String? = null) : RuntimeException(message)
