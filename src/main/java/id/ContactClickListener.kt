package id

import android.Manifest
import app.model.ContactOption
import app.shared.AnalyticManager
import com.eldarel.partner.ui.belmelia.BelmeLiaFragment
import com.partner.android.utils.ext.dial
import id.tada.partner.R
import pub.devrel.easypermissions.EasyPermissions

/**
 * Routes a tapped contact option of [fragment], as BelmeLiaActionHandler does for the contact
 * activity: CALL calls support once CALL_PHONE is held (asking for it first, request 400), CHAT
 * opens the dialer.
 */
class ContactClickListener(private val fragment: BelmeLiaFragment) : (ContactOption) -> Unit {
    override fun invoke(option: ContactOption) {
        when (option.actionName) {
            ContactOption.ContactAction.CALL -> {
                val perm = Manifest.permission.CALL_PHONE
                if (EasyPermissions.hasPermissions(fragment.requireContext(), perm)) fragment.callSupport()
                else EasyPermissions.requestPermissions(fragment,
                    fragment.getString(R.string.permission_title_call_phone) + "\n" + fragment.getString(R.string.permission_desc_call_phone),
                    400, perm)
            }
            ContactOption.ContactAction.CHAT -> {
                AnalyticManager.instance.logEvent("chat_support")
                fragment.requireActivity().dial("+6280000000000")
            }
        }
    }
}
