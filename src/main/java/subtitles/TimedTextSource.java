package subtitles;

import java.util.List;

/** Timed text: its sorted event times, and the cues shown at a time. */
public interface TimedTextSource {
    int getNextEventTimeIndex(long timeUs);

    /**
     * Valid indices run from 0 to getEventTimeCount() minus one.
     */
    long getEventTime(int index);

    int getEventTimeCount();

    List buildSpannedItems(long timeUs);
}
