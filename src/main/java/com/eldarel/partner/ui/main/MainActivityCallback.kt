package com.eldarel.partner.ui.main

import android.app.Activity

/** The main screen as the update dialog's callbacks (unnamed.MainActivityLambda) reach it. */
class MainActivityCallback(@JvmField val activity: Activity)
