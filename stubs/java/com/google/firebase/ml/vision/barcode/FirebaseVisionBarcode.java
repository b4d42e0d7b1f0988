// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision): a detected barcode
// (no member is read by the app) and the format flag it asks for.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
    public static final int FORMAT_QR_CODE = 256;

    private FirebaseVisionBarcode() {
    }
}
