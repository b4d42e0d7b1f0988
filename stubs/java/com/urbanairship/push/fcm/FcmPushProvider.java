// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-fcm): the Firebase push
// provider, named by the app only by its class.
package com.urbanairship.push.fcm;

public class FcmPushProvider {
}
