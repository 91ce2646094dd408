// Stand-in for the Facebook SDK's app-events FlushResult (outside SDK, not served): the constant its callers use.
package com.facebook.appevents

enum class FlushResult {
    SUCCESS
}
