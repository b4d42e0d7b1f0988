/*
 * A dialog handler whose only action is to dismiss the dialog.
 */
package app.menu

import app.ui.dialog.MessageDialog

val NoOpResultHandler = { dialog: MessageDialog -> dialog.dismiss() }
