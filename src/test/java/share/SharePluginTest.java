/*
 * Tests the share channel through a HostMessenger, the way the host calls it, against the plugin
 * attached in attach before each test. Answers are collected in order: successes as their value,
 * and errors as "error: " plus the message. Each test can therefore check both the chooser that
 * was started and what the call answered. Without an activity, the chooser starts from the
 * application and the call is answered at once; with one, the answer waits for the chooser's
 * result callback.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.HostMessenger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import results.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class SharePluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final HostMessenger messenger = new HostMessenger();
    private final SharePlugin plugin = new SharePlugin();
    private final List<Object> answers = new ArrayList<>();
    private final PendingResult result = new PendingResult() {
        @Override
        public void success(Object value) {
            answers.add(value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error: " + message);
        }
    };

    @Before
    public void attach() {
        plugin.onAttachedToEngine(new ShareHandler(app, messenger, null, null, null));
    }

    /**
     * Builds a HashMap from alternating keys and values, which, unlike Map.of, accepts nulls; a
     * key that is left out reads as null in the handler.
     */
    private void call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        messenger.call("dev.fluttercommunity.plus/share", method, arguments, result);
    }

    // The target intent of the chooser that was started, or null when none was.
    private Intent sharedIntent() {
        // Pops the next started intent, so each chooser can be read only once.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        if (chooser == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Writes the file's own name as its content, so every source exists and is not empty.
     */
    private String file(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(name.getBytes());
        }
        return file.getPath();
    }

    @Test
    public void sharesTextAndAnswersAtOnceWithoutActivity() {
        call("share", "text", "hello", "subject", "greeting");
        Intent intent = sharedIntent();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("hello", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("greeting", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // With no activity, the call succeeds at once with this fixed value.
        assertEquals(Arrays.asList("dev.fluttercommunity.plus/share/unavailable"), answers);
    }

    @Test
    public void withActivityTheChosenComponentAnswersOnce() throws Exception {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        // The handler reads the activity on each call, so this takes effect on the next share.
        plugin.onAttachedToActivity(activity);
        call("share", "text", "hello");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for a result on the activity, and there is no answer until its
        // callback fires.
        assertEquals(22643, started.requestCode);
        assertTrue(answers.isEmpty());
        // The chooser's callback: the one PendingIntent that the chooser holds, filled in with the choice.
        PendingIntent callback = PendingIntent.getBroadcast(app, 0, new Intent(app, SharePlusPendingIntent.class), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE);
        assertEquals(callback.getIntentSender(), started.intent.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER"));
        Intent chosen = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.chat", "com.chat.Send"));
        callback.send(app, 0, chosen);
        // The second send must not add an answer: only the first result reaches the host.
        callback.send(app, 0, chosen);
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is the chosen component's package and class, joined by a slash.
        assertEquals(Arrays.asList("com.chat/com.chat.Send"), answers);
        plugin.onDetachedFromActivity();
        call("share", "text", "again");
        // After detaching, the share goes through the application again.
        assertEquals("again", sharedIntent().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesOneFileFromAnEmptiedCache() throws Exception {
        File cache = new File(app.getCacheDir(), "share_plus");
        cache.mkdirs();
        File stale = new File(cache, "old.txt");
        stale.createNewFile();
        // Before copying, the share_plus cache directory is emptied, so the stale file is gone and
        // the shared URI points to the copy.
        call("shareFiles", "paths", Arrays.asList(file("a.png")), "mimeTypes", Arrays.asList("image/png"));
        Intent intent = sharedIntent();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/png", intent.getType());
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(cache, "a.png").getAbsolutePath(), uri.getPath());
        assertTrue(new File(cache, "a.png").exists());
        assertFalse(stale.exists());
    }

    @Test
    public void severalFilesShareTheReducedType() throws Exception {
        List<String> paths = Arrays.asList(file("a.png"), file("b.jpg"));
        call("shareFiles", "paths", paths, "mimeTypes", Arrays.asList("image/png", "image/jpeg"));
        Intent intent = sharedIntent();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals(2, intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        call("shareFiles", "paths", paths, "mimeTypes", Arrays.asList("image/png", "text/plain"));
        assertEquals("*/*", sharedIntent().getType());
    }

    @Test
    public void noFilesWithTextFallBackToText() {
        // An empty path list with text falls back to a plain text share.
        call("shareFiles", "paths", new ArrayList<>(), "text", "only text");
        Intent intent = sharedIntent();
        assertEquals("text/plain", intent.getType());
        assertEquals("only text", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void badSourcesAndMissingTextAnswerAnErrorAndStartNothing() throws Exception {
        // Three failing calls: a source already inside the share_plus cache, a source file that
        // does not exist, and a share without text.
        File cached = new File(app.getCacheDir(), "share_plus/in.png");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        call("shareFiles", "paths", Arrays.asList(cached.getPath()));
        call("shareFiles", "paths", Arrays.asList(new File(app.getFilesDir(), "missing.png").getPath()));
        call("share", "subject", "no text");
        // None of them starts a chooser; each is answered once as an error through the handler's
        // catch.
        assertNull(sharedIntent());
        assertEquals(3, answers.size());
        for (Object answer : answers) {
            assertTrue(answer.toString(), answer.toString().startsWith("error: "));
        }
        assertTrue(answers.get(1).toString().contains("The source file doesn't exist."));
        assertTrue(answers.get(2).toString().contains("text"));
    }
}
