/*
 * Checked exception that carries an initialization error as its cause.
 */
package camera;

public final class InitializationFailure extends Exception {
    public InitializationFailure(Throwable cause) {
        super(cause);
    }
}
