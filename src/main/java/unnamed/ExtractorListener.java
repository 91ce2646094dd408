/*
 * Receives events from ExoPlayer transport-stream extraction. Events cover track setup with an
 * output and a track id generator, format bytes that may fail parsing with ParserException, each
 * sample's timestamp and size, and start and finish signals.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

public interface ExtractorListener {
    void onStart();

    void onSampleReady(long pts, int size);

    void onFormat(ParsableByteArray format) throws ParserException;

    void onFinish();

    void onTrack(ExtractorOutput output, TsPayloadReader.TrackIdGenerator trackId);
}
