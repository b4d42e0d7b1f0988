// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision): a camera frame with
// its rotation, handed to a detector.
package com.google.firebase.ml.vision.common;

import android.media.Image;

public class FirebaseVisionImage {
    private final Image image;
    private final int rotation;

    private FirebaseVisionImage(Image image, int rotation) {
        this.image = image;
        this.rotation = rotation;
    }

    /** rotation is one of the FirebaseVisionImageMetadata.ROTATION_* values. */
    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        if (rotation < FirebaseVisionImageMetadata.ROTATION_0 || rotation > FirebaseVisionImageMetadata.ROTATION_270) {
            throw new IllegalArgumentException("Invalid rotation: " + rotation);
        }
        return new FirebaseVisionImage(image, rotation);
    }
}
