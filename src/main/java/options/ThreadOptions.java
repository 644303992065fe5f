package options;

/**
 * Holds one option key and nothing else.
 */
public final class ThreadOptions {
    // The option under which a config may carry the executor for background work.
    public static final String BACKGROUND_EXECUTOR = "backgroundExecutor";
}
