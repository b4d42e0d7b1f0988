// Stand-in for CameraX (androidx.camera:camera-core), a device library: plain stand-in for a
// camera frame handed to an analyzer.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    /** The underlying image, or null if there is none. */
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
