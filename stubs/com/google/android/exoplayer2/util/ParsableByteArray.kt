// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.util.ParsableByteArray (not served): named as a
// parameter type only; no caller reads a member.
package com.google.android.exoplayer2.util

class ParsableByteArray
