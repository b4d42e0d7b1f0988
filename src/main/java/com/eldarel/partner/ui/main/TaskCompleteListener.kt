/*
 * Receives the result of the Firebase instance-id request that MainActivity starts; on failure it
 * returns without reading any result.
 */
package com.eldarel.partner.ui.main

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

object TaskCompleteListener: OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            return
        }
    }
}
