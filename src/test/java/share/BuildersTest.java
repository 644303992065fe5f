/*
 * Checks, through ShareHandler's public slot fields, which slot feeds which property of several
 * builders, how missing or out-of-range values are reported, and what a scheduler factory shares
 * between its products. Failures are compared as whole exception strings, so the class name, the
 * message prefix and the order of the listed names all matter. The later tests cover constructor
 * null checks, main-thread posting and the log line written for an exception.
 */
package share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Range;
import androidx.camera.core.impl.d0_2;
import backends.BackendSet;
import camera.DynamicRangeInfo;
import eventstore.EventLog;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.HostMessenger;
import java.util.List;
import java.util.concurrent.Executor;
import lazy.LazyProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import scheduler.TransportScheduler;
import scheduling.WorkPlanner;
import sync.SyncGuard;

@RunWith(RobolectricTestRunner.class)
public class BuildersTest {
    private static final String MISSING = "java.lang.IllegalStateException: Missing required properties:";
    /**
     * All five slots are null, so every build on it reports each property as missing.
     */
    private static final ShareHandler EMPTY = builder(null, null, null, null, null);

    /**
     * Fills the slots in the order primary, secondary, tertiary, context, extra; values needs at
     * least five entries or the indexing throws.
     */
    private static ShareHandler builder(Object... values) {
        ShareHandler h = new ShareHandler(-1);
        h.primary = values[0];
        h.secondary = values[1];
        h.tertiary = values[2];
        h.context = values[3];
        h.extra = values[4];
        return h;
    }

    private static String failure(Runnable build) {
        // toString yields the class name, a colon and the message, which is the form the MISSING
        // prefix spells out.
        return assertThrows(RuntimeException.class, build::run).toString();
    }

    @Test
    public void specBuilders() {
        var bitrate = new Range<>(1, 9);
        var rate = new Range<>(8000, 48000);
        var spec = builder(bitrate, 2, 1, rate, 2).buildAudioSettings();
        assertEquals(List.of(bitrate, 2, 1, rate, 2), List.of(spec.bitrate, spec.sourceFormat, spec.source, spec.sampleRate, spec.channelCount));
        var surface = new d0_2() {};
        var range = new DynamicRangeInfo();
        // For this builder the slots map to surface, sharedSurfaces, mirrorMode, surfaceGroupId
        // and dynamicRange; an empty list and a zero still count as present.
        var config = builder(surface, List.of(), 0, 3, range).buildSurfaceConfig();
        assertEquals(List.of(surface, List.of(), 0, 3, range), List.of(config.surface, config.sharedSurfaces, config.mirrorMode, config.surfaceGroupId, config.dynamicRange));
        // Missing names follow the same property order, each preceded by one space.
        assertEquals(MISSING + " bitrate sourceFormat source sampleRate channelCount", failure(EMPTY::buildAudioSettings));
        assertEquals(MISSING + " surface sharedSurfaces mirrorMode surfaceGroupId dynamicRange", failure(EMPTY::buildSurfaceConfig));
    }

    @Test
    public void audioConfig() {
        String all = " audioSource captureSampleRate encodeSampleRate channelCount audioFormat";
        assertEquals(MISSING + all, failure(EMPTY::buildAudioConfig));
        // Presence is checked first.
        assertEquals(MISSING + " channelCount", failure(builder(-1, 0, 0, null, -1)::buildAudioConfig));
        // With all values present but out of range (-1 source and format, 0 and -5 rates, 0
        // count), the message lists all five names.
        assertEquals("java.lang.IllegalArgumentException: Required settings missing or non-positive:" + all, failure(builder(-1, 0, -5, 0, -1)::buildAudioConfig));
        // Boundaries: 0 source and format, 1 rate and count are valid.
        var s = builder(0, 1, 48000, 1, 0).buildAudioConfig();
        assertEquals(List.of(0, 1, 48000, 1, 0), List.of(s.audioSource, s.captureSampleRate, s.encodeSampleRate, s.channelCount, s.audioFormat));
    }

    @Test
    public void schedulerFactory() {
        Executor executor = Runnable::run;
        var log = new EventLog();
        var guard = new SyncGuard();
        int[] calls = {0};
        // Each argument is a supplier; BackendSet::new makes a new set per call, while the counter
        // records how often the planner is built.
        var factory = new ShareHandler(() -> executor, BackendSet::new, new LazyProvider(() -> {
            calls[0]++;
            return new WorkPlanner();
        }), () -> log, () -> guard);
        var first = (TransportScheduler) factory.get();
        var second = (TransportScheduler) factory.get();
        // Two gets must differ in backends yet share executor, planner, log and guard; calls[0]
        // equal to 1 shows the planner was built once for both.
        assertNotSame(first.backends, second.backends);
        assertEquals(List.of(executor, first.planner, log, guard), List.of(second.executor, second.planner, second.eventLog, second.guard));
        assertEquals(1, calls[0]);
    }

    @Test
    public void fontRequest() {
        List certs = List.of(List.of(new byte[] {1, 2, 3}, new byte[] {4, 5}), List.of(new byte[] {6}));
        var request = new ShareHandler("a", "b", "c", certs);
        assertEquals("a-b-c", request.extra);
        String text = request.toString();
        // The pattern needs the three fragments in this order anywhere in the text, across line
        // breaks.
        assertTrue(text, text.matches("(?s).*AQID.*BAU=.*Bg==.*"));
        assertThrows(NullPointerException.class, () -> new ShareHandler(null, "b", "c", certs));
        assertThrows(NullPointerException.class, () -> new ShareHandler("a", null, "c", certs));
        assertThrows(NullPointerException.class, () -> new ShareHandler("a", "b", "c", null));
        // A null third argument is accepted, unlike a null first, second or fourth.
        new ShareHandler("a", "b", null, certs);
    }

    @Test
    public void registrar() {
        int[] runs = {0};
        var messenger = new HostMessenger();
        // With an activity as context, the task runs before runOnMainThread returns.
        new ShareHandler(messenger, Robolectric.buildActivity(FlutterActivity.class).setup().get(), null).runOnMainThread(() -> runs[0]++);
        assertEquals(1, runs[0]);
        // With the application as context, the task is queued on the main looper and runs only
        // after idle.
        new ShareHandler(messenger, RuntimeEnvironment.getApplication(), null).runOnMainThread(() -> runs[0]++);
        assertEquals(1, runs[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs[0]);
        ShareHandler.logException(new IllegalStateException("boom"));
        String msg = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg;
        // The last log entry must give the simple class name, the message, then the full stack
        // trace, whose first frame lies in this test class.
        assertTrue(msg, msg.matches("(?s)IllegalStateException, Message: boom, Stacktrace: java.lang.IllegalStateException: boom\n\tat share.BuildersTest.*"));
    }
}
