/*
 * Holds the executor and camera characteristics given at construction plus a quirks object made
 * with it; the input and every operation are mutable slots that stay null until assigned.
 */
package imagecapture;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.impl.F0;

import bitmapops.BitmapOperation;
import encodeops.EncodeOperation;
import imageops.ImageOperation;
import jpegops.JpegOperation;
import metaops.ExifOperation;
import tasks.TaggedCallback;
import yuvops.YuvOperation;

import java.util.concurrent.Executor;

/** The steps that turn captured images into results, and the executor they run on. */
public final class ProcessingStage {
    public final Executor executor;
    public final CameraCharacteristics characteristics;
    /**
     * Created fresh for each stage, never shared between stages.
     */
    public final F0 quirks = new F0();
    /**
     * Starts false until a caller sets it.
     */
    public boolean forceYuv;
    public ProcessingInput input;
    public ImageOperation inputOperation;
    public TaggedCallback quirkOperation;
    public JpegOperation jpegOperation;
    public ImageOperation packetOperation;
    public BitmapOperation bitmapOperation;
    public EncodeOperation encodeOperation;
    public ExifOperation exifOperation;
    public YuvOperation yuvOperation;

    public ProcessingStage(Executor executor, CameraCharacteristics characteristics) {
        this.executor = executor;
        this.characteristics = characteristics;
    }
}
