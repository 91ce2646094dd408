// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.extractor.ts.TsPayloadReader (not served): its
// TrackIdGenerator, named as a parameter type only; no caller reads a member.
package com.google.android.exoplayer2.extractor.ts

interface TsPayloadReader {
    class TrackIdGenerator
}
