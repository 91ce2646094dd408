// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ParserException (not served): the exception a
// parser throws on malformed media data.
package com.google.android.exoplayer2

import java.io.IOException

open class ParserException : IOException()
