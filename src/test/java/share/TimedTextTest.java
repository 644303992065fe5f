/*
 * Exercises ShareHandler against one caption tree under Robolectric. captions() builds a body of
 * paragraphs, spans and image nodes, plus style and region maps and a base64 PNG. Each test asks
 * the handler for event times or for the cues active at one instant. The expected values follow
 * from the tree's start and end times, so changing any time in captions() means retracing the
 * assertions.
 */
package share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Base64;

import captions.CaptionNode;
import captions.CaptionRegion;
import captions.DeletionSpan;

import cues.CaptionCue;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedTextTest {
    /**
     * Kept as a field so the styled-text test can check with assertSame that the cue's style has
     * this very span object underneath.
     */
    private final StyleSpan bold = new StyleSpan(Typeface.BOLD);

    /**
     * Builds a node from tag, text, start, end, style id, region id and image id, then appends the
     * children in the order given; the tests pass -1 for a time that is not set.
     */
    private static CaptionNode node(String tag, String text, long start, long end, String style, String region, String image, CaptionNode... children) {
        CaptionNode node = new CaptionNode(tag, text, start, end, style, region, image);
        for (CaptionNode child : children) {
            node.children.add(child);
        }
        return node;
    }

    /**
     * A plain text leaf with no tag, times, style, region or image.
     */
    private static CaptionNode text(String text) {
        return node(null, text, -1, -1, null, null, null);
    }

    /**
     * Gives each region field a distinct offset from v so an assertion can tell which field a cue
     * value came from; with v = 1, width 5 shows up as the cue's size and textSize 7 as its
     * textSize.
     */
    private static CaptionRegion region(int v) {
        CaptionRegion region = new CaptionRegion();
        region.line = v;
        region.lineType = v + 1;
        region.lineAnchor = v + 2;
        region.position = v + 3;
        region.width = v + 4;
        region.textSize = v + 6;
        region.textSizeType = v + 7;
        region.verticalType = v + 8;
        return region;
    }

    private ShareHandler captions() {
        // The top-level span at 4000–5000 adds no expected event time, and the image node named
        // missing has no entry in images; neither yields a cue here. The last paragraph mixes a
        // bold span active 500–1500, a line break, a deleted span and a node starting at 1500 with
        // no end.
        CaptionNode body = node(null, null, -1, -1, null, null, null,
                node(null, null, 0, 3000, null, "r1", "png"),
                node(null, null, -1, -1, null, "r1", "missing"),
                node("span", null, 4000, 5000, null, "r1", null, text("outside")),
                node("p", null, 1000, 3000, null, "r2", null, text("  Second   line  ")),
                node("p", null, 1500, 3000, null, "r2", null, text("third")),
                node("p", null, 0, 2000, null, "r1", null,
                        text(" Hello  "),
                        node("span", null, 500, 1500, "bold", null, null, text("big  ")),
                        node("br", null, -1, -1, null, null, null),
                        text("  world "),
                        node("span", null, -1, -1, "gone", null, null, text("secret")),
                        text(" again "),
                        node(null, "later", 1500, -1, null, null, null)));
        HashMap<String, Object> styles = new HashMap<>();
        styles.put("bold", bold);
        styles.put("gone", new DeletionSpan());
        HashMap<String, CaptionRegion> regions = new HashMap<>();
        regions.put("r1", region(1));
        regions.put("r2", region(10));
        // A 1x1 PNG, base64 encoded, which the image node named png turns into the one-pixel-wide
        // bitmap cue.
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        pixel.compress(Bitmap.CompressFormat.PNG, 100, png);
        HashMap<String, String> images = new HashMap<>();
        images.put("png", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        return new ShareHandler(body, styles, regions, images);
    }

    @Test
    public void eventTimesAreTheSortedDistinctTimesOfParagraphsTheirNodesAndImages() {
        ShareHandler captions = captions();
        long[] times = new long[captions.getEventTimeCount()];
        for (int i = 0; i < times.length; i++) {
            times[i] = captions.getEventTime(i);
        }
        assertArrayEquals(new long[] {0, 500, 1000, 1500, 2000, 3000}, times);
        // Each result is the index of the first time strictly after the argument: 500 skips its
        // own entry at index 1 to reach 1000 at index 2, and 3000 has nothing later, giving -1.
        assertEquals(0, captions.getNextEventTimeIndex(-1));
        assertEquals(2, captions.getNextEventTimeIndex(500));
        assertEquals(5, captions.getNextEventTimeIndex(2999));
        assertEquals(-1, captions.getNextEventTimeIndex(3000));
    }

    @Test
    public void imageCuesComeFirstThenOneTextCuePerRegionInIdOrder() {
        // At 1500 the bold span (500–1500) has ended while the node starting at 1500 is live, so
        // later appears and big does not; both r2 paragraphs are active and join with a newline.
        List<CaptionCue> cues = captions().buildSpannedItems(1500);
        assertEquals(3, cues.size());
        assertNull(cues.get(0).text);
        assertEquals(1, cues.get(0).bitmap.getWidth());
        CaptionCue first = cues.get(1);
        assertEquals("Hello\nworld again later", first.text.toString());
        assertArrayEquals(new float[] {1, 4, 5, 7}, new float[] {first.line, first.position, first.size, first.textSize}, 0);
        assertArrayEquals(new int[] {2, 3, 8, 9}, new int[] {first.lineType, first.lineAnchor, first.textSizeType, first.verticalType});
        assertEquals("Second line\nthird", cues.get(2).text.toString());
        assertEquals(10, cues.get(2).line, 0);
    }

    @Test
    public void textIsTrimmedCollapsedStrippedOfDeletionsAndStyled() {
        // At 600 neither r2 paragraph has started, leaving only the image cue and r1's cue.
        List<CaptionCue> cues = captions().buildSpannedItems(600);
        assertEquals(2, cues.size());
        Spanned text = (Spanned) cues.get(1).text;
        assertEquals("Hello big\nworld again", text.toString());
        CharacterStyle[] styles = text.getSpans(0, text.length(), CharacterStyle.class);
        assertEquals(1, styles.length);
        assertSame(bold, styles[0].getUnderlying());
        // The prefix Hello plus one space is six characters, so big covers 6 to 9; its trailing
        // spaces fold away before the line break.
        assertEquals(6, text.getSpanStart(styles[0]));
        assertEquals(9, text.getSpanEnd(styles[0]));
    }
}
