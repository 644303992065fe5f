package io.flutter.embedding.android;

import android.app.Activity;

/** Stand-in for the host's activity, which the host program owns. */
public class FlutterActivity extends Activity {
}
