package results;

/** The answer to one method call, given once. */
public interface PendingResult {
    void success(Object result);

    /**
     * The failure form of the answer. `details` may be null.
     */
    void error(String code, String message, Object details);
}
