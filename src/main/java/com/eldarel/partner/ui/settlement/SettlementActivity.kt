/*
 * Shows the settlement screen by inflating its layout after BaseActivity's own setup.
 */
package com.eldarel.partner.ui.settlement

import android.os.Bundle
import app.base.BaseActivity
import id.tada.partner.R

class SettlementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settlement)
    }
}
