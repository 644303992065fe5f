/*
 * Holds the settings audio capture is chosen by: ranges for bitrate and sample rate, and single
 * values for source format, source and channel count, all fixed once built.
 */
package audio;

import android.util.Range;

public final class AudioSpec {
    public final Range bitrate;
    public final Integer sourceFormat;
    public final Integer source;
    public final Range sampleRate;
    public final Integer channelCount;

    public AudioSpec(Range bitrate, Integer sourceFormat, Integer source, Range sampleRate, Integer channelCount) {
        this.bitrate = bitrate;
        this.sourceFormat = sourceFormat;
        this.source = source;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
