/*
 * Tests the camera-side roles that ShareHandler takes under Robolectric. These are a camera
 * repository over the shadow CameraManager, a capture node built from a j0_2 config, and a link
 * that turns edge surfaces into outputs for a DualSurfaceProcessor. The node helper always
 * supplies the a1_2.n0 unpacker, which records the config it is handed under "from". Work queued
 * on the main looper, such as delivering outputs or closing readers, shows only after idle, so
 * tests assert the state on both sides of it.
 */
package share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.*;
import android.media.ImageReader;
import android.os.Looper;
import android.util.Size;
import androidx.camera.core.impl.*;
import callbacks.DispatchCallback;
import camera.*;
import cameraimpl.*;
import com.google.common.util.concurrent.SettableFuture;
import common.Helpers;
import dualsurface.*;
import helpers.*;
import imagecapture.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import processing.*;
import transform.OutConfig;

@RunWith(RobolectricTestRunner.class)
public class CameraRolesTest {
    /**
     * JUnit builds a fresh instance for each test, so processor.outputs starts empty in each link
     * test.
     */
    private final L_2 a = new L_2(), b = new L_2();
    private final DualSurfaceProcessor processor = new DualSurfaceProcessor();
    private final ShareHandler link = new ShareHandler(a, b, processor);
    private final OutputPair pair = new OutputPair(new OutConfig(null, 0, false, 34), new OutConfig(new Rect(), 0, false, 1));

    /**
     * options holds alternating keys and values, so its length must be even; they go in after the
     * unpacker and could replace it under the same key.
     */
    private static ShareHandler node(int format, boolean noMetadata, Object... options) {
        Map map = new HashMap();
        map.put(a1_2.n0, (OptionUnpacker) (config, builder) -> builder.options.put("from", config));
        for (int i = 0; i < options.length; i += 2) map.put(options[i], options[i + 1]);
        return new ShareHandler(new j0_2(format, map), new Size(8, 6), null, noMetadata);
    }

    private static MetadataImageReader meta(Object proxy) {
        // Only readers wrapped with metadata pass this cast; the plain reader of a noMetadata node
        // does not.
        return (MetadataImageReader) ((SafeCloseReaderProxy) proxy).reader;
    }

    private static void assertReader(Object proxy, int format, d0_2 surface, o_2 callback) {
        MetadataImageReader r = meta(proxy);
        assertEquals(format, r.reader.reader.getImageFormat());
        assertSame(r.getSurface(), ((ImmediateSurfaceHolder) surface).surface);
        assertSame(r.captureCallback, ((CallbackCombiner) callback).second);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SurfaceEdge edge(boolean transform, SettableFuture surface) {
        return new SurfaceEdge(new StreamSpec(new Size(4, 3)), transform, new SettableSurface(surface));
    }

    @Test
    public void repoKeepsCamerasInOrderUpToAFailedLookup() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowCameraManager device = shadowOf(app.getSystemService(CameraManager.class));
        CameraCharacteristics[] c = new CameraCharacteristics[3];
        for (int i = 0; i < 3; i++) c[i] = ShadowCameraCharacteristics.newCameraCharacteristics();
        device.addCamera("0", c[0]);
        device.addCamera("1", c[1]);
        ShareHandler repo = new ShareHandler();
        repo.registerCameras(new CameraFactory(app));
        Set before = repo.getCameraIds();
        // The set holds the characteristics in registration order.
        assertEquals(Arrays.asList(c[0], c[1]), new ArrayList(before));
        device.addCamera("2", c[2]);
        CameraFactory factory = new CameraFactory(app);
        factory.availableCameraIds.add("unknown");
        // The factory now lists an id the manager does not know, so registration fails partway
        // through.
        assertThrows(InitializationFailure.class, () -> repo.registerCameras(factory));
        // All three known cameras are kept despite the failure, while the set returned earlier
        // still has two, so getCameraIds hands out a copy rather than a live view.
        assertEquals(Arrays.asList(c), new ArrayList(repo.getCameraIds()));
        assertEquals(2, before.size());
    }

    @Test
    public void nodeWithMetadataGetsTwoReadersAndItsStage() {
        // Format 32 with OUTPUT_FORMAT set to 1 gives two readers: the primary one, at 256, feeds
        // in.surface and the camera callback, while the secondary one keeps 32.
        ShareHandler h = node(32, false, Helpers.OUTPUT_FORMAT, 1);
        CaptureNodeHolder n = (CaptureNodeHolder) h.tertiary;
        CaptureNodeInput in = (CaptureNodeInput) h.extra;
        ProcessingStage stage = (ProcessingStage) h.context;
        // The unpacker stored the config it was given, which must be the node's primary.
        assertSame(h.primary, ((Map) h.secondary).get("from"));
        assertReader(n.primaryReader, 256, in.surface, in.cameraCaptureCallback);
        assertReader(n.secondaryReader, 32, in.secondarySurface, in.secondaryCaptureCallback);
        assertNotNull(stage.exifOperation);
        assertNull(stage.yuvOperation);
    }

    @Test
    public void formatRulesAndPlainReader() {
        // Pairs of options and the expected outputFormats for an input of format 256.
        // OUTPUT_FORMAT 1 yields 32 then 256, even beside j0_2.e. k0_2.U 35 is not taken and, like
        // no options at all, gives 256.
        Object[][] cases = {
            {Helpers.OUTPUT_FORMAT, 1, j0_2.e, 35}, {32, 256}, {j0_2.e, 35, k0_2.U, 4101}, {35},
            {k0_2.U, 4101}, {4101}, {k0_2.U, 32}, {32}, {k0_2.U, 35}, {256}, {}, {256}};
        for (int i = 0; i < cases.length; i += 2) {
            assertEquals(Arrays.asList(cases[i + 1]), ((CaptureNodeInput) node(256, false, cases[i]).extra).outputFormats);
        }
        // With noMetadata and format 35, the node keeps one plain reader and no secondary surface,
        // and its stage gets a yuvOperation.
        ShareHandler plain = node(35, true, Helpers.OUTPUT_FORMAT, 1);
        o0_2 r = ((SafeCloseReaderProxy) ((CaptureNodeHolder) plain.tertiary).primaryReader).reader;
        assertEquals(35, ((DispatchCallback) r).reader.reader.getImageFormat());
        assertNull(((CaptureNodeInput) plain.extra).secondarySurface);
        assertNotNull(((ProcessingStage) plain.context).yuvOperation);
    }

    @Test
    public void nodeNeedsUnpackerAndMainThread() throws Exception {
        assertThrows(IllegalStateException.class, () -> new ShareHandler(new j0_2(256, new HashMap()), new Size(8, 6), null, false));
        // Even a valid config fails off the main thread; FutureTask wraps that
        // IllegalStateException in an ExecutionException.
        FutureTask off = new FutureTask(() -> node(256, false));
        new Thread(off).start();
        assertTrue(assertThrows(ExecutionException.class, off::get).getCause() instanceof IllegalStateException);
    }

    @Test
    public void connectNodesClosesSurfacesThenReaders() {
        ShareHandler h = node(256, false, Helpers.OUTPUT_FORMAT, 1);
        CaptureNodeHolder n = (CaptureNodeHolder) h.tertiary;
        CaptureNodeInput in = (CaptureNodeInput) h.extra;
        ImageReader first = meta(n.primaryReader).reader.reader, second = meta(n.secondaryReader).reader.reader;
        // Surfaces are closed at once, so both futures are done while the readers still answer
        // null.
        h.connectNodes();
        assertTrue(in.surface.e.isDone() && in.secondarySurface.e.isDone());
        assertNull(first.acquireLatestImage());
        assertNull(second.acquireLatestImage());
        // The reader closes were queued on the main looper and take effect only here.
        idle();
        // ShadowImageReader.close() leaves the surface valid; acquiring shows the close.
        assertThrows(IllegalStateException.class, first::acquireLatestImage);
        assertThrows(IllegalStateException.class, second::acquireLatestImage);
    }

    @Test
    public void linkHandsOutputToProcessor() {
        SettableFuture future = SettableFuture.create();
        // Only the output edge gets a real future; the surface set afterwards reaches the
        // processor once the looper is idled.
        link.linkPipeline(a, b, edge(true, null), edge(false, null), Map.entry(pair, edge(false, future)));
        Object surface = ImageReader.newInstance(4, 3, 256, 1).getSurface();
        future.set(surface);
        idle();
        SurfaceOutput output = (SurfaceOutput) processor.outputs.get(0);
        assertSame(surface, output.surface);
        assertEquals(34, output.format);
        assertSame(a, output.primaryInfo.camera);
        // The second edge was built without a camera transform and its info has no camera, yet it
        // still carries the secondary config's crop rectangle.
        assertNull(output.secondaryInfo.camera);
        assertSame(pair.secondary.cropRect, output.secondaryInfo.cropRect);
    }

    @Test
    public void linkRefusesLinkedOrClosedEdgeAndSkipsFailedSurface() {
        SettableFuture failing = SettableFuture.create();
        SurfaceEdge out = edge(true, failing), closed = edge(true, null);
        // out serves as both inputs and as the output, which links it; a second link, and a link
        // to a closed output edge, both throw.
        link.linkPipeline(a, b, out, out, Map.entry(pair, out));
        assertThrows(IllegalStateException.class, () -> link.linkPipeline(a, b, out, out, Map.entry(pair, out)));
        closed.closed = true;
        assertThrows(IllegalStateException.class, () -> link.linkPipeline(a, b, out, out, Map.entry(pair, closed)));
        // A failed surface adds no output and leaves one log entry under the DispatchCallback tag.
        failing.setException(new Exception("no surface"));
        idle();
        assertTrue(processor.outputs.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("DispatchCallback").size());
    }
}
