package cues;

import android.text.SpannableStringBuilder;

/** Collects a text cue; what it has no field for is left unset. */
public final class CaptionCueBuilder {
    public CharSequence text = new SpannableStringBuilder();
    public float line = -3.4028235E38f;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38f;
    public float size = -3.4028235E38f;
    public float textSize = -3.4028235E38f;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    public CaptionCue build() {
        return new CaptionCue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType, textSize, size, -3.4028235E38f, false, -16777216, verticalType, 0.0f);
    }
}
