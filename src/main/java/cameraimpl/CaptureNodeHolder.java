/*
 * Plain mutable holder: all six fields are untyped and stay null until a caller sets them.
 */
package cameraimpl;

/** The image-capture node's state. */
public final class CaptureNodeHolder {
    public Object currentRequest;
    public Object noMetadataReader;
    public Object inputEdge;
    public Object primaryReader;
    public Object secondaryReader;
    public Object processingInput;
}
