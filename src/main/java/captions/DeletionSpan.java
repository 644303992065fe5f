package captions;

/** Marks text that is removed when cues are built. */
public final class DeletionSpan {
}
