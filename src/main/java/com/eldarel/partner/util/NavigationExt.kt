package com.eldarel.partner.util

import android.app.Activity
import android.content.Intent
import com.eldarel.partner.ui.auth.AuthActivity

/** Back to the login flow in a new task, so Back cannot return to the signed-in screens. */
fun Activity.navigateToLogin() {
    startActivity(Intent(this, AuthActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    })
    finish()
}
