/*
 * Builds caption cue text from a tree of timed nodes. collectEventTimes gathers the times at which
 * the output can change. For one time, collectText appends the active text into one builder per
 * region and records each node's span in it; applyStyles must then run for the same time so those
 * recorded spans still match the text. collectImages lists the active images with their regions. A
 * node's region is inherited from the nearest ancestor that names one.
 */
package captions;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.Pair;

import cues.CaptionCueBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A node of a caption tree: a "p", "br" or "span" element, or a run of text when `tag` is null.
 * A time of -1 is unset. A node and its subtree count only while the node is active.
 */
public final class CaptionNode {
    public final String tag;
    public final String text;
    public final long start;
    public final long end;
    public final String styleId;
    public final String regionId;
    public final String imageId;
    /**
     * Child nodes in document order; every pass walks them in this order, so text is appended in
     * it too.
     */
    public final List children = new ArrayList();
    // Where this node's text starts and ends in its region's builder, from the last collectText.
    private int textStart;
    private int textEnd;

    public CaptionNode(String tag, String text, long start, long end, String styleId, String regionId, String imageId) {
        this.tag = tag;
        this.text = text;
        this.start = start;
        this.end = end;
        this.styleId = styleId;
        this.regionId = regionId;
        this.imageId = imageId;
    }

    /**
     * Start is inclusive and end exclusive: with start 100 and end 200, time 100 is active and
     * time 200 is not.
     */
    private boolean isActive(long timeUs) {
        return (start == -1 || start <= timeUs) && (end == -1 || timeUs < end);
    }

    private String resolveRegion(String parentRegion) {
        return regionId != null ? regionId : parentRegion;
    }

    /**
     * Only paragraph content and image nodes add times; other nodes add none of their own but
     * still pass on to their children, and the TreeSet collapses duplicate times.
     */
    public void collectEventTimes(TreeSet times, boolean inParagraph) {
        boolean paragraph = inParagraph || "p".equals(tag);
        if (paragraph || imageId != null) {
            if (start != -1) {
                times.add(start);
            }
            if (end != -1) {
                times.add(end);
            }
        }
        for (Object child : children) {
            ((CaptionNode) child).collectEventTimes(times, paragraph);
        }
    }

    public void collectImages(long timeUs, String parentRegion, List images) {
        // An inactive node hides its whole subtree, even children whose own times would be active.
        if (!isActive(timeUs)) {
            return;
        }
        String region = resolveRegion(parentRegion);
        if (imageId != null) {
            images.add(Pair.create(region, imageId));
        }
        for (Object child : children) {
            ((CaptionNode) child).collectImages(timeUs, region, images);
        }
    }

    /**
     * Text and line breaks are appended only inside a paragraph; a text node or br outside any p
     * adds nothing.
     */
    public void collectText(long timeUs, boolean inParagraph, String parentRegion, Map builders) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = resolveRegion(parentRegion);
        boolean paragraph = "p".equals(tag);
        if (paragraph) {
            SpannableStringBuilder builder = builderText(region, builders);
            // A new paragraph starts on its own line, except when the region's builder is still
            // empty, so the first paragraph gets no leading newline.
            if (builder.length() > 0) {
                builder.append('\n');
            }
        }
        // Taken after the paragraph's newline, so a p node's span starts at its own text.
        textStart = textLength(region, builders);
        if (inParagraph && tag == null && text != null) {
            builderText(region, builders).append(text);
        } else if (inParagraph && "br".equals(tag)) {
            builderText(region, builders).append('\n');
        }
        for (Object child : children) {
            ((CaptionNode) child).collectText(timeUs, inParagraph || paragraph, region, builders);
        }
        // Taken after the children, so the span covers everything this subtree appended; with 5
        // characters already there, a child text "ab" and then a br give start 5 and end 8.
        textEnd = textLength(region, builders);
    }

    /**
     * Uses textStart and textEnd from the last collectText, so it must follow collectText for the
     * same time or spans land at stale offsets.
     */
    public void applyStyles(long timeUs, Map styles, Map regions, String parentRegion, Map builders) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = resolveRegion(parentRegion);
        Object style = styleId == null ? null : styles.get(styleId);
        // Nodes without a style, with an unknown style id, or with an empty span (end equal to
        // start) get no span.
        if (style != null && textEnd > textStart) {
            // Each node gets its own span object: a DeletionSpan is made fresh, and any other
            // style is wrapped by CharacterStyle.wrap, so one style object can mark many ranges.
            Object span = style instanceof DeletionSpan ? new DeletionSpan() : CharacterStyle.wrap((CharacterStyle) style);
            // Exclusive at both ends, so text later inserted at either edge of the range is not
            // styled.
            builderText(region, builders).setSpan(span, textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (Object child : children) {
            ((CaptionNode) child).applyStyles(timeUs, styles, regions, region, builders);
        }
    }

    /**
     * Makes and registers a builder for a region on first use; the cast relies on its text still
     * being the SpannableStringBuilder it starts with.
     */
    private static SpannableStringBuilder builderText(String region, Map builders) {
        CaptionCueBuilder builder = (CaptionCueBuilder) builders.get(region);
        if (builder == null) {
            builder = new CaptionCueBuilder();
            builders.put(region, builder);
        }
        return (SpannableStringBuilder) builder.text;
    }

    /**
     * Reads without creating anything: a null region, or one with no builder yet, counts as length
     * 0.
     */
    private static int textLength(String region, Map builders) {
        CaptionCueBuilder builder = region == null ? null : (CaptionCueBuilder) builders.get(region);
        return builder == null ? 0 : builder.text.length();
    }
}
