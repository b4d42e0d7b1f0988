/*
 * Logs any failure handed to it at error level, then also prints its stack trace.
 */
package app.cache

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object FailureLogger : OnFailureListener {

    override fun onFailure(e: Exception) {
        Log.e("QrCodeAnalyzer", "something went wrong", e)
        e.printStackTrace()
    }

}
