// Stand-in for CameraX (androidx.camera:camera-core), a device library: plain stand-in for the
// metadata of a camera frame.
package androidx.camera.core;

public interface ImageInfo {
    /** How far the frame must be turned clockwise to be upright: 0, 90, 180 or 270. */
    int getRotationDegrees();
}
