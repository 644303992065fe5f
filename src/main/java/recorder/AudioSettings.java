/*
 * Immutable audio parameters, stored exactly as given with no range checks; in DEFAULTS, -1 marks
 * an unset source and format, and 0 marks an unset sample rate or channel count.
 */
package recorder;

public final class AudioSettings {
    // Every value unset.
    public static final AudioSettings DEFAULTS = new AudioSettings(-1, 0, 0, 0, -1);
    public final int audioSource;
    public final int captureSampleRate;
    public final int encodeSampleRate;
    public final int channelCount;
    public final int audioFormat;

    public AudioSettings(int audioSource, int captureSampleRate, int encodeSampleRate, int channelCount, int audioFormat) {
        this.audioSource = audioSource;
        this.captureSampleRate = captureSampleRate;
        this.encodeSampleRate = encodeSampleRate;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
    }
}
