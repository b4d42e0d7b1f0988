/*
 * A full-screen update dialog that the user cannot close with back or an outside tap. The app name
 * is put into its title and description templates. The Update and Exit buttons pass the dialog to
 * callbacks that the caller supplies, and the dialog never closes itself on a tap, so any
 * dismissing or exiting is left to those callbacks.
 */
package app.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class UpdateAppDialog(
    private val onUpdateClick: ((dialog: DialogFragment) -> Unit)? = null,
    private val onExitClick: ((dialog: DialogFragment) -> Unit)? = null
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the app theme so the dialog fills the screen.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        isCancelable = false
        // A copy that the framework re-creates (rotation, process restore) has no callbacks, so it
        // closes; the screen that showed it checks the version again and shows a new one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_update_apps, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removes a "Staging" marker from the app name, so "Foo Staging" is shown as "Foo".
        val appName = getString(R.string.app_name)
            .replace("Staging", "")
            .trim()

        // String.format fills the template's placeholder with the app name.
        requireView().findViewById<AppCompatTextView>(R.id.textViewDesc).text =
            getString(R.string.template_dialog_force_update_content).format(appName)

        requireView().findViewById<AppCompatTextView>(R.id.textViewTitle).text =
            getString(R.string.template_dialog_force_update_title).format(appName)

        // If the callback is null, the tap does nothing and the dialog stays open.
        requireView().findViewById<MaterialButton>(R.id.btnUpdate).onClick {
            onUpdateClick?.invoke(this@UpdateAppDialog)
        }

        // Handing over the dialog lets the caller dismiss it or finish the app.
        requireView().findViewById<MaterialButton>(R.id.btnExit).onClick {
            onExitClick?.invoke(this@UpdateAppDialog)
        }
    }
}
