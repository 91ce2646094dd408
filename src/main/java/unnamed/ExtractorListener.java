package unnamed;

import com.google.android.exoplayer2.ParserException;

public interface ExtractorListener {
    void onStart();

    void onSampleReady(long pts, int size);

    /**
     * Only callback declared to throw ParserException; callers must handle it.
     */
    void onFormat(ParsableBytes format) throws ParserException;

    void onFinish();

    void onTrack(ExtractorOutputSink output, PayloadReaderContract.TrackIdSource trackId);
}
