package app.form.row

import app.form.CustomerForm

/**
 * Default row click callback; it ignores the form it receives.
 */
internal object DefaultClickHandler : (CustomerForm) -> Unit {
  override fun invoke(form: CustomerForm) {
    // does nothing by default
  }
}
