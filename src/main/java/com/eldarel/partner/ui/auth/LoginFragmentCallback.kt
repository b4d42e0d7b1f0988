package com.eldarel.partner.ui.auth

import androidx.fragment.app.Fragment

/** The login screen as the update dialog's callbacks (unnamed.LoginLambda) reach it. */
class LoginFragmentCallback(@JvmField val fragment: Fragment?)
