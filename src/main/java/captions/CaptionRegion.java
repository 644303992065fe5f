package captions;

/** Where a region's cues are placed, and how large their text is. */
public final class CaptionRegion {
    /**
     * Fields start at zero, not at the cue builder's unset markers.
     */
    public float line;
    public float position;
    public float width;
    public float height;
    public float textSize;
    public int lineType;
    public int lineAnchor;
    public int textSizeType;
    public int verticalType;
}
