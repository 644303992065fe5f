package io.flutter.embedding.engine.renderer;

/** Stand-in for the host's renderer, which the host hands the plugin. */
public class n_2 {
}
