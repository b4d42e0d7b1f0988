/*
 * Shows a fixed maintenance screen by inflating its layout; it holds no state or logic of its own.
 */
package com.eldarel.partner.ui.maintenance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import id.tada.partner.R

class MaintenanceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
    }
}
