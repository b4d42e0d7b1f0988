package app.shared

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

internal class StoreRedirectListener(private val activity: Activity, private val dialog: AlertDialog, private val packageName: String) : View.OnClickListener {
    override fun onClick(v: View) {
        // Dismissed first so the dialog is not left open behind the store page. The web URL is
        // used only when no app handles the market: scheme.
        dialog.dismiss()
        /*
         * Redirect to Google Play (Play Store) on app page
         */
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            // Google Play app not installed, redirect to browser
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
