/*
 * Loads the native-lib library the first time the class is used and exposes its functions as
 * static string getters for configuration values.
 */
package com.eldarel.partner.datasource.remote;

public class NativeHandler {

    static {
        System.loadLibrary("native-lib");
    }

    public static native String getBaseUrlProduction();

    public static native String getAuthUserProduction();

    public static native String getAuthPassProduction();

    public static native String getLokaliseKey();

    public static native String getAwsAccessKey();

    public static native String getAwsSecretKey();
}
