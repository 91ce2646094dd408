/*
 * Base for subtitle decoders that hold input samples until the playback position reaches them. It
 * owns pools of ten input and two output buffers. The caller takes one input from
 * dequeueInputBuffer, fills it, and hands it back to queueInputBuffer. It then polls
 * dequeueOutputBuffer, which feeds due samples to the subclass hooks decode,
 * isNewSubtitleAvailable and decodeSubtitle. Outputs return to the pool when release is called on
 * them.
 */
package unnamed;

import androidx.media3.extractor.text.SubtitleDecoderException;

import java.util.ArrayDeque;

abstract class QueuedSubtitleDecoder implements SubtitleBufferDecoder {
    /**
     * The input handed out but not yet queued; while this is non-null, another dequeue fails.
     */
    private InputBuffer currentInputBuffer;
    /**
     * Stamped on each accepted input so that equal timestamps are ordered by arrival; flush resets
     * it.
     */
    private long nextSequenceNumber;
    private long positionUs;
    private final ArrayDeque<InputBuffer> availableInputBuffers = new ArrayDeque<>();
    private final ArrayDeque<SubtitleSampleOutput> availableOutputBuffers = new ArrayDeque<>();
    private final ArrayDeque<InputBuffer> queuedInputBuffers = new ArrayDeque<>();
    /**
     * Sentinel that queueInputBuffer treats as no minimum.
     */
    private long minimumTimeUs = -9223372036854775807L;

    private static final class ReleasableOutputBuffer extends SubtitleSampleOutput {
        private BaseOutputBuffer.Releaser<ReleasableOutputBuffer> releaser;

        public ReleasableOutputBuffer(BaseOutputBuffer.Releaser<ReleasableOutputBuffer> releaser) {
            this.releaser = releaser;
        }

        @Override
        public final void release() {
            this.releaser.releaseOutputBuffer(this);
        }
    }

    protected abstract DecodedSubtitle decodeSubtitle();

    protected abstract void decode(SubtitleSampleInput input);

    protected abstract boolean isNewSubtitleAvailable();

    @Override
    public void release() {
    }

    private static final class InputBuffer extends SubtitleSampleInput implements Comparable<InputBuffer> {
        private long sequenceNumber;

        private InputBuffer() {
        }

        /**
         * End-of-stream buffers sort last; otherwise order is by timeUs, then by sequenceNumber.
         * For example, two samples at 1000 us with sequence numbers 3 and 5 compare as -1.
         */
        @Override
        public int compareTo(InputBuffer inputBuffer) {
            if (isEndOfStream() != inputBuffer.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long delta = this.timeUs - inputBuffer.timeUs;
            if (delta == 0) {
                delta = this.sequenceNumber - inputBuffer.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }

    /**
     * Fixed pools: at most ten inputs and two outputs can be out at once, and each output's
     * release routes back to releaseOutputBuffer.
     */
    public QueuedSubtitleDecoder() {
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        for (int i2 = 0; i2 < 2; i2++) {
            this.availableOutputBuffers.add(new ReleasableOutputBuffer(this::releaseOutputBuffer));
        }
    }

    private void releaseInputBuffer(InputBuffer inputBuffer) {
        inputBuffer.clear();
        this.availableInputBuffers.add(inputBuffer);
    }

    /**
     * Takes an output out of the pool, or returns null when both are in use.
     */
    protected final SubtitleSampleOutput getAvailableOutputBuffer() {
        return this.availableOutputBuffers.pollFirst();
    }

    protected final long getPositionUs() {
        return this.positionUs;
    }

    protected void releaseOutputBuffer(SubtitleSampleOutput outputBuffer) {
        outputBuffer.clear();
        this.availableOutputBuffers.add(outputBuffer);
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final void setMinimumTimeUs(long minimumTimeUs) {
        this.minimumTimeUs = minimumTimeUs;
    }

    /**
     * Resets the position to 0 and returns the queued inputs and any held input to the pool.
     * Outputs already handed out stay with their holders, and minimumTimeUs is kept.
     */
    @Override
    public void flush() {
        this.nextSequenceNumber = 0L;
        this.positionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(MediaUtil.castNonNull(this.queuedInputBuffers.poll()));
        }
        InputBuffer inputBuffer = this.currentInputBuffer;
        if (inputBuffer != null) {
            releaseInputBuffer(inputBuffer);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public SubtitleSampleInput dequeueInputBuffer() throws SubtitleDecoderException {
        Checks.checkState(this.currentInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            // All ten inputs are queued or held, so the caller must wait.
            return null;
        }
        InputBuffer inputBuffer = this.availableInputBuffers.pollFirst();
        this.currentInputBuffer = inputBuffer;
        return inputBuffer;
    }

    @Override
    public void queueInputBuffer(SubtitleSampleInput input) throws SubtitleDecoderException {
        Checks.checkArgument(input == this.currentInputBuffer);
        InputBuffer inputBuffer = (InputBuffer) input;
        long minimumTimeUs = this.minimumTimeUs;
        // Accepted when no minimum is set, at end of stream, when timeUs is Long.MIN_VALUE, or
        // when timeUs is at or after the minimum. For example, with minimumTimeUs 5000 a sample at
        // 4000 goes back to the pool and one at 6000 is queued.
        if (minimumTimeUs == -9223372036854775807L || inputBuffer.isEndOfStream()
                || inputBuffer.timeUs == Long.MIN_VALUE || inputBuffer.timeUs >= minimumTimeUs) {
            inputBuffer.sequenceNumber = this.nextSequenceNumber;
            this.nextSequenceNumber++;
            this.queuedInputBuffers.add(inputBuffer);
        } else {
            releaseInputBuffer(inputBuffer);
        }
        this.currentInputBuffer = null;
    }

    @Override
    public SubtitleSampleOutput dequeueOutputBuffer() throws SubtitleDecoderException {
        // Checked up front so the non-null casts below hold; each call takes at most one output.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Consumes only samples with timeUs at or below positionUs, and stops when the queue head
        // is still ahead.
        while (!this.queuedInputBuffers.isEmpty() && MediaUtil.castNonNull(this.queuedInputBuffers.peek()).timeUs <= this.positionUs) {
            InputBuffer inputBuffer = MediaUtil.castNonNull(this.queuedInputBuffers.poll());
            if (inputBuffer.isEndOfStream()) {
                SubtitleSampleOutput outputBuffer = MediaUtil.castNonNull(this.availableOutputBuffers.pollFirst());
                // End of stream gives an output that carries only flag 4.
                outputBuffer.addFlag(4);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            }
            decode(inputBuffer);
            if (isNewSubtitleAvailable()) {
                DecodedSubtitle subtitle = decodeSubtitle();
                SubtitleSampleOutput outputBuffer = MediaUtil.castNonNull(this.availableOutputBuffers.pollFirst());
                outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            }
            // A sample that yields no new subtitle is dropped, and the next due one is tried.
            releaseInputBuffer(inputBuffer);
        }
        return null;
    }
}
