// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision): which barcode formats
// a detector looks for, as a set of format flags.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {
    private final int barcodeFormats;

    private FirebaseVisionBarcodeDetectorOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public static class Builder {
        private int barcodeFormats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int formats = format;
            for (int more : moreFormats) {
                formats |= more;
            }
            this.barcodeFormats = formats;
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(barcodeFormats);
        }
    }
}
