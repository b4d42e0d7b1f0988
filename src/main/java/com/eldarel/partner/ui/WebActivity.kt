/*
 * Opens the web address carried in the incoming intent's data outside the app, and finishes itself
 * on every branch so no screen of its own stays up. Custom scheme prefixes are first rewritten to
 * http. If the Chrome package is reported installed, the page opens in a Chrome Custom Tab with a
 * styled toolbar. Otherwise a generic view intent goes to any browser, after a URL validity check.
 */
package com.eldarel.partner.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.URLUtil
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.util.CoroutineUtils
import id.tada.partner.R

class WebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent
        val data = action.dataString
        // isEmpty is true for both null and an empty string, so a launch with no data shows the
        // toast and closes.
        if (TextUtils.isEmpty(data)) {
            CoroutineUtils.showToast(this, resources.getString(R.string.message_something_went_wrong))
            finish()
        } else {
            // Launch the browser
            val formatUrl = data
                ?.replace("webtada://", "http://")
                ?.replace("webhttp://", "http://")

            if (CoroutineUtils.isAppInstalled(this, "com.android.chrome")) {
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.cloud_burst))
                builder.setCloseButtonIcon(
                    BitmapFactory.decodeResource(resources, R.drawable.ic_24_cancel_white)
                )
                builder.setShowTitle(true)

                val customTabsIntent = builder.build()
                // Pinning the package makes the tab open in Chrome rather than in any other
                // browser that supports Custom Tabs.
                customTabsIntent.intent.setPackage("com.android.chrome")
                val uri = Uri.parse(formatUrl)
                customTabsIntent.intent.data = uri
                // The tab intent is started directly with its animation bundle, which is why its
                // data is set by hand above instead of through launchUrl.
                ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
                finish()
            } else {
                try {
                    // Applying logic to determine the given data is valid url or not
                    if (!URLUtil.isValidUrl(formatUrl)) {
                        Toast.makeText(this, " This is not a valid link", Toast.LENGTH_LONG).show()
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(formatUrl)
                        startActivity(intent)
                    }
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(this, " You don't have any browser to open web page", Toast.LENGTH_LONG).show()
                }
                finish()
            }
        }
    }
}
