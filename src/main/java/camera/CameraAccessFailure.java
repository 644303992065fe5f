/*
 * Checked exception that carries a camera access error as its cause.
 */
package camera;

public final class CameraAccessFailure extends Exception {
    public CameraAccessFailure(Throwable cause) {
        super(cause);
    }
}
