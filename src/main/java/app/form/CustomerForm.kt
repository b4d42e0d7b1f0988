/*
 * Holds one form field as mutable state. It keeps the question and the answer, which is stored
 * both as display text and as a value. It also has read-only, required and error flags, and a
 * FormType that picks the input kind.
 */
package app.form

data class CustomerForm(
    var key: String = "",
    var question: String = "",
    var placeHolder: String? = null,
    var answerDisplay: String = "",
    var answerValue: String = "",
    var isReadOnly: Boolean = false,
    var isRequired: Boolean = false,
    var isError: Boolean = false,
    var position: Int? = 0,
    var formType: FormType = FormType.TEXT,
    var customErrorMessage: String? = null,
    var options: List<Option>? = null
){
    /**
     * One choice of a choice field. Only isChecked can change after the option is created.
     */
    data class Option(
        val value: String,
        val label: String,
        val isDefault: Boolean = false,
        var isChecked: Boolean = false
    )

    enum class FormType{
        PHONE,
        TEXT,
        EMAIL,
        TEXT_AREA,
        PASSWORD,
        CHECK_BOX,
        RADIO,
        SELECT,
        DATE_TIME,
        DATE,
        TIME,
        CITY,
        FILE,
        STAR
    }
}
