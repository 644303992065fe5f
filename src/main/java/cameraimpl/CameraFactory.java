/*
 * Looks up the camera service once, keeps its camera ids, and fetches a camera's characteristics
 * on demand, turning every camera access error into CameraAccessFailure.
 */
package cameraimpl;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import camera.CameraAccessFailure;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** The device's cameras, as the CameraManager lists them. */
public final class CameraFactory {
    public final CameraManager manager;
    /**
     * A LinkedHashSet keeps the order the manager reported the ids in while dropping duplicates.
     */
    public final Set<String> availableCameraIds;

    public CameraFactory(Context context) throws CameraAccessFailure {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            availableCameraIds = new LinkedHashSet<>(Arrays.asList(manager.getCameraIdList()));
        } catch (CameraAccessException e) {
            throw new CameraAccessFailure(e);
        }
    }

    public CameraCharacteristics getCamera(String cameraId) throws CameraAccessFailure {
        try {
            return manager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException | IllegalArgumentException e) {
            throw new CameraAccessFailure(e);
        }
    }
}
