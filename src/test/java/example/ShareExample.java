/*
 * Drives the plugin end to end under Robolectric with only an application context and no attached
 * activity. Because of that, both calls start their chooser from the application, and printChooser
 * can pop it from the application's shadow. The text call passes its arguments straight through
 * the messenger to the handler the plugin registered. The file call first writes a real file,
 * because the file share needs an existing source.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import io.flutter.embedding.engine.HostMessenger;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import results.PendingResult;
import share.ShareHandler;
import share.SharePlugin;

/** Plays the host: attaches the plugin, sends a "share" and a "shareFiles" call, and prints what happened. */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostMessenger messenger = new HostMessenger();
        // onAttachedToEngine casts the binding's primary to Messenger and its context to Context,
        // so this constructor must place the messenger and the application in those slots.
        new SharePlugin().onAttachedToEngine(new ShareHandler(app, messenger, null, null, null));
        PendingResult printer = new PendingResult() {
            @Override
            public void success(Object result) {
                System.out.println("answer: " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println("error: " + code + ", " + message);
            }
        };
        messenger.call(SharePlugin.CHANNEL, "share", Map.of("text", "Hello from the host", "subject", "Greeting"), printer);
        printChooser(app);
        File photo = new File(app.getFilesDir(), "photo.png");
        try (FileWriter writer = new FileWriter(photo)) {
            writer.write("not really a picture");
        }
        messenger.call(SharePlugin.CHANNEL, "shareFiles", Map.of("paths", Arrays.asList(photo.getPath()), "mimeTypes", Arrays.asList("image/png")), printer);
        printChooser(app);
    }

    private static void printChooser(Application app) {
        // Pops the next started intent, so each call reads exactly one chooser; it expects the
        // call just before it to have started one.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("chooser started: " + chooser);
        System.out.println("  sharing: " + shared + " extras " + shared.getExtras());
    }
}
