// Stand-in for CameraX (androidx.camera:camera-core), a device library: plain stand-in holding
// only the analyzer interface the app implements.
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    /** Receives each camera frame; the analyzer closes the frame when done with it. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
