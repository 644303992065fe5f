/*
 * Starts every field at a sentinel, -Float.MAX_VALUE or Integer.MIN_VALUE, and build copies them
 * into a cue, filling alignment, bitmap, position anchor, bitmap height and window colour with
 * unset or default values.
 */
package cues;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

/** Collects a text cue; what it has no field for is left unset. */
public final class CaptionCueBuilder {
    /**
     * A SpannableStringBuilder, which CaptionNode casts back to so it can append and style text.
     */
    public CharSequence text = new SpannableStringBuilder();
    public float line = -Float.MAX_VALUE;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -Float.MAX_VALUE;
    public float size = -Float.MAX_VALUE;
    public float textSize = -Float.MAX_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    public CaptionCue build() {
        return new CaptionCue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType, textSize, size, -Float.MAX_VALUE, false, Color.BLACK, verticalType, 0.0f);
    }
}
