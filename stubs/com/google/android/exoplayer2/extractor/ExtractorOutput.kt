// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.extractor.ExtractorOutput (not served): named as a
// parameter type only; no caller reads a member.
package com.google.android.exoplayer2.extractor

interface ExtractorOutput
