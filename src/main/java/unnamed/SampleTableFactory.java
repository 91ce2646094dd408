/*
 * Splits chunks of frames into samples of bounded size and returns their offsets, sizes,
 * timestamps, flags and totals. A first pass counts the samples so the arrays can be sized
 * exactly, and a second pass fills them chunk by chunk.
 */
package unnamed;

import androidx.media3.common.util.Util;

final class SampleTableFactory {
    public static SampleTable createSampleTable(int n, long[] cumulativeFrameCounts, int[] frameCounts, long timeBetweenFramesUs) {
        // A sample holds at most this many frames; with n = 4 that is 2048. n must be between 1
        // and 8192: zero throws ArithmeticException here, and above 8192 the quotient is 0, which
        // makes ceilDivide divide by zero.
        int sampleDuration = 8192 / n;
        int totalChunks = 0;
        int totalFrames = 0;

        for (int frameCount : frameCounts) {
            // Example: a chunk of 5000 frames at 2048 per sample gives 3 samples, and a chunk of 0
            // frames gives none.
            totalFrames += Util.ceilDivide(frameCount, sampleDuration);
        }

        long[] sampleOffsets = new long[totalFrames];
        int[] sampleSizes = new int[totalFrames];
        long[] sampleTimestamps = new long[totalFrames];
        int[] sampleFlags = new int[totalFrames];
        int totalFramesCount = 0;
        int maxSampleSize = 0;
        int index = 0;

        for (int i = 0; i < frameCounts.length; i++) {
            int frameCountInChunk = frameCounts[i];
            // cumulativeFrameCounts must have at least as many entries as frameCounts; its entry
            // is where this chunk's first sample starts.
            long chunkOffset = cumulativeFrameCounts[i];

            while (frameCountInChunk > 0) {
                int numberOfFramesToWrite = Math.min(sampleDuration, frameCountInChunk);
                sampleOffsets[index] = chunkOffset;
                // Continuing the example with n = 4, the sizes are 8192, 8192 and 3616, and the
                // offsets advance by each size from the chunk start.
                sampleSizes[index] = n * numberOfFramesToWrite;
                // totalChunks sums every sample size and is returned as the table's totalDuration.
                totalChunks += sampleSizes[index];
                maxSampleSize = Math.max(maxSampleSize, sampleSizes[index]);
                // The timestamp is the number of frames already written times timeBetweenFramesUs,
                // so it keeps counting across chunks.
                sampleTimestamps[index] = totalFramesCount * timeBetweenFramesUs;
                sampleFlags[index] = 1;
                chunkOffset += sampleSizes[index];
                totalFramesCount += numberOfFramesToWrite;
                frameCountInChunk -= numberOfFramesToWrite;
                index++;
            }
        }

        long durationUs = timeBetweenFramesUs * totalFramesCount;
        return new SampleTable(
                sampleOffsets,
                sampleSizes,
                maxSampleSize,
                sampleTimestamps,
                sampleFlags,
                durationUs,
                totalChunks
        );
    }


    public static final class SampleTable {
        public final long[] sampleOffsets;
        public final int[] sampleSizes;
        public final int maxSampleSize;
        public final long[] sampleTimestamps;
        public final int[] sampleFlags;
        public final long durationUs;
        public final long totalDuration;

        private SampleTable(
                long[] sampleOffsets,
                int[] sampleSizes,
                int maxSampleSize,
                long[] sampleTimestamps,
                int[] sampleFlags,
                long durationUs,
                long totalDuration
        ) {
            this.sampleOffsets = sampleOffsets;
            this.sampleSizes = sampleSizes;
            this.maxSampleSize = maxSampleSize;
            this.sampleTimestamps = sampleTimestamps;
            this.sampleFlags = sampleFlags;
            this.durationUs = durationUs;
            this.totalDuration = totalDuration;
        }
    }
}
