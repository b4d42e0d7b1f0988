/*
 * Shows a card registration form, fills it from the card detail response, validates it, and
 * submits the answers for the card. The rows come from one of two sources: a server-side
 * registration form template when the program sets isCustomerDataTemplate, or otherwise the
 * program's active customer data rules. Each row is prefilled from the user profile where its key
 * matches a profile field, and the list is published through vm.entries to the adapter. File rows
 * open a gallery, camera or document picker. pickFile stores the row in vm.selectedItem and
 * captureImage stores the target file in vm.photoFile, and both are read back in onActivityResult.
 * Picked images are scaled, rotated using EXIF data and written to the cache before going to S3,
 * and on success the upload URL becomes the row's answer.
 */
package com.eldarel.partner.ui.register

import android.Manifest
import android.accounts.NetworkErrorException
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.View
import androidx.core.content.FileProvider
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.services.s3.model.ObjectMetadata
import com.eldarel.partner.TadaPartnerApp
import app.base.view.BaseDialogFragment
import com.eldarel.partner.datasource.local.entities.CountryCode
import app.datasource.remote.RemoteResult
import app.form.CustomerForm
import com.eldarel.partner.datasource.remote.models.CustomerFormPayload
import com.eldarel.partner.datasource.remote.models.RegistrationForm
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import app.franchise.order.repo.ImageUploader
import app.franchise.order.repo.UploadTransferListener
import app.registration.card.CitySelectionListener
import app.registration.card.CountryCodeSelectionListener
import app.registration.card.DateTimeSetListener
import app.registration.card.DialogStateObserver
import app.registration.card.RegistrationCardViewModel
import app.registration.card.TimeSetListener
import app.preferences.PreferenceKey
import app.ui.common.CountryCodeDialogFragment
import app.ui.filesheet.FileBottomSheet
import app.ui.balance.CityPickDialog
import app.ui.balance.OptionSelectFragment
import com.eldarel.partner.ui.main.MainActivity
import app.form.row.FormAdapter as CustomerDataAdapter
import com.eldarel.partner.utils.ViewUtilsHelper
import com.eldarel.partner.utils.getLocalizedString
import com.eldarel.partner.utils.hideKeyboard
import com.eldarel.partner.utils.isIndonesianQuestion
import com.eldarel.partner.utils.isProfileKey
import com.eldarel.partner.utils.scaleDown
import com.eldarel.partner.utils.showError
import com.eldarel.partner.utils.showSnackbar
import com.eldarel.partner.utils.showToast
import id.tada.partner.R
import kotlinx.android.synthetic.main.fragment_registration_card.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Form screen that also takes EasyPermissions callbacks. Both callbacks are empty, so nothing in
 * this class reacts when the camera and storage permissions are granted, and the user has to tap
 * the file row again afterwards.
 */
class RegistrationFormFragment :
    BaseDialogFragment(R.layout.fragment_registration_card), EasyPermissions.PermissionCallbacks {

    /**
     * Injected through Koin and used only in onCreate to read the stored outlet code from
     * preferences.
     */
    private val application: TadaPartnerApp by inject()
    /**
     * Shared with the hosting activity through Koin's sharedViewModel, so selectedItem, photoFile
     * and the entries outlive this fragment while an external picker activity is in front.
     */
    val vm: RegistrationCardViewModel by sharedViewModel()

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}

    /**
     * Handles results from the three pickers started in this class. A null vm.selectedItem means
     * no pickFile call came first, so the result is dropped. The loader is dismissed before
     * anything else, because each branch may show its own error instead of starting an upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dismissLoader()
        val selectedItem = vm.selectedItem ?: return
        when (requestCode) {
            // Gallery result: the full bitmap is decoded through MediaStore, and the URI is also
            // resolved to a file path so saveAndUpload can read its EXIF orientation. Read
            // failures end in a toast.
            PICK_IMAGE_GALLERY -> {
                val uri = data?.data ?: return
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                    if (bitmap != null) {
                        saveAndUpload(selectedItem, bitmap, ViewUtilsHelper(context).getPath(uri))
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    showToast(getString(R.string.something_went_wrong))
                }
            }
            // Camera result: the camera app wrote into vm.photoFile, the empty file made by
            // captureImage. That file is decoded, and its path also serves as the EXIF source. A
            // cancelled capture is ignored.
            PICK_IMAGE_CAPTURE -> if (resultCode == Activity.RESULT_OK) {
                vm.photoFile?.let {
                    try {
                        val bitmap = BitmapFactory.decodeFile(it.absolutePath)
                        if (bitmap != null) {
                            saveAndUpload(selectedItem, bitmap, it.absolutePath)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast(getString(R.string.something_went_wrong))
                    }
                }
            }
            // Document result: the file is checked against the size limit and copied when needed,
            // then handed to the File overload of saveAndUpload without any image processing.
            PICK_FILE_DOC -> if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let { uri ->
                    vm.selectedItem?.let { form ->
                        val filePath = ViewUtilsHelper(requireContext()).getPath(uri)
                        val selectedFile = File(filePath.orEmpty())
                        // A path that does not resolve to an existing file counts as 0 bytes, so
                        // it passes this check and the content resolver copy is checked below.
                        val fileSize = if (!selectedFile.exists()) 0.0 else selectedFile.length().toDouble()
                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. For example, a
                        // resolved 11 MB file goes straight to the error branch at the bottom, and
                        // nothing is copied or uploaded.
                        if (fileSize <= 10 * 1024 * 1024) {
                            // On Android 10 (Q) and later, the bytes are read through the content
                            // resolver into a cache file named by the repository instead of using
                            // the resolved path. A null stream or any exception during the copy
                            // yields null.
                            val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // Scoped storage: copy the picked document into the cache first
                                val context = requireContext()
                                val repository: ImageUploader = vm.repository
                                try {
                                    val cacheFile = File(context.cacheDir, repository.generateFileName())
                                    val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                                    if (inputStream != null) {
                                        val outputStream = FileOutputStream(cacheFile)
                                        // The copy moves 1024 bytes at a time until read returns
                                        // -1 at end of stream. Only the bytes actually read are
                                        // written on each pass.
                                        val buffer = ByteArray(1024)
                                        while (true) {
                                            val read = inputStream.read(buffer)
                                            if (read == -1) {
                                                break
                                            }
                                            outputStream.write(buffer, 0, read)
                                        }
                                        inputStream.close()
                                        outputStream.close()
                                        cacheFile
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                selectedFile
                            }
                            // The size is checked again on the file that will really be sent. An
                            // unresolved path counted as 0 bytes above, so a 12 MB document copied
                            // from the content resolver is only caught here, and its cache copy is
                            // deleted.
                            if (file != null && file.length() > 10 * 1024 * 1024) {
                                file.delete()
                                vm.updateEntry(form.key, "", "", true, getString(R.string.error_upload_file_size))
                            } else if (file != null) {
                                saveAndUpload(file, form)
                            } else {
                                // A null file means the copy failed, so the row is updated with
                                // the generic error message instead of a value.
                                vm.updateEntry(form.key, "", "", true, getString(R.string.something_went_wrong))
                            }
                        } else {
                            vm.updateEntry(form.key, "", "", true, getString(R.string.error_upload_file_size))
                        }
                    }
                }
            }
        }
        // Clearing the selection makes the check at the top ignore any later result that does not
        // follow a fresh pickFile call.
        vm.selectedItem = null
    }

    /**
     * Keeps the Koin scope named "outlet_code" tied to the outlet code currently stored in
     * preferences. The scope is rebuilt when the code has changed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = application.preferences().getString(PreferenceKey.OUTLET_CODE.name, null)
        val koin = getKoin()
        val prevScope = koin.getScopeOrNull("outlet_code")
        // The existing scope, if there is one, is asked for its outlet-code string. Passing the
        // token as a parameter only matters if the scope has not resolved that string yet.
        val id = prevScope?.getOrNull<String>(MainActivity.outletCodeQualifier) {
            parametersOf(token)
        }
        // For example, if the scope still holds code A but preferences now hold B, the scope is
        // closed so that getOrCreateScope below builds a new one. An unchanged code keeps the
        // current scope.
        if (id != token && prevScope != null) {
            prevScope.close()
        }
        val scope = koin.getOrCreateScope("outlet_code", TypeQualifier(MainActivity::class))
        // Resolving the string here makes the (re)created scope hold the current token before
        // anything else asks for it.
        scope.get<String>(MainActivity.outletCodeQualifier) { parametersOf(token) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarTadaTitle.text = getString(R.string.title_registration_form)

        buttonBack.setOnClickListener {
            activity?.onBackPressed()
        }
        // Until the country code LiveData has a value, phone numbers use this literal fallback
        // dial code. The observer further down replaces it.
        val dialCode = vm.countryCodes.value?.dial_code ?: "62"
        // Each row click is routed by form type to the matching picker or dialog. Other types,
        // such as text, email or radio, do nothing here because the adapter handles their input
        // inline.
        val formAdapter = CustomerDataAdapter(dialCode) { entry ->
            when (entry.formType) {
                CustomerForm.FormType.PHONE -> showCountryCodeDialog()
                CustomerForm.FormType.SELECT -> {
                    OptionSelectFragment(entry, OptionSelectionListener(this, entry))
                        .show(childFragmentManager, "selection")
                }
                CustomerForm.FormType.DATE -> showDatePicker(entry)
                CustomerForm.FormType.TIME -> showTimePicker(entry)
                CustomerForm.FormType.CITY -> selectCity(entry)
                CustomerForm.FormType.FILE -> pickFile(entry)
                else -> {
                }
            }
        }

        rvCustomerForm.layoutManager = LinearLayoutManager(requireContext())
        rvCustomerForm.adapter = formAdapter

        // Submit runs validation only when the program's isRequiredCustomerData flag is true.
        // Without it, every entry passes and submitForm runs straight away.
        btSubmit.setOnClickListener {
            activity?.hideKeyboard()
            val context = requireContext()
            // Validation
            val isRequiredCustomerData = vm.cardDetail.value?.program?.isRequiredCustomerData ?: false
            var errorCount = 0
            (vm.entries.value as? MutableList<CustomerForm>)?.forEach { formEntry ->
                if (formEntry.isRequired && isRequiredCustomerData) {
                    when {
                        // A required entry that is blank, or that already carries an error (for
                        // example an oversized upload), goes to the else branch. There it is
                        // flagged again and counted.
                        formEntry.answerValue.isNotBlank() && !formEntry.isError -> {
                            when (formEntry.key) {
                                "email" -> {
                                    // Email answers must match Android's EMAIL_ADDRESS pattern.
                                    // The displayed and stored values are kept, and only the error
                                    // message is added.
                                    if (!Patterns.EMAIL_ADDRESS.matcher(formEntry.answerValue).matches()) {
                                        vm.updateEntry(
                                            formEntry.key,
                                            formEntry.answerDisplay,
                                            formEntry.answerValue,
                                            true,
                                            context.getString(R.string.message_email_invalid)
                                        )
                                        errorCount++
                                    }
                                }
                                "phone" -> {
                                    // The only phone check is a minimum of 5 characters. For
                                    // example, "1234" is rejected and "12345" passes, whether or
                                    // not it starts with a plus sign.
                                    if (formEntry.answerValue.length < 5) {
                                        vm.updateEntry(
                                            formEntry.key,
                                            formEntry.answerDisplay,
                                            formEntry.answerValue,
                                            true,
                                            context.getString(R.string.message_phone_invalid)
                                        )
                                        errorCount++
                                    }
                                }
                            }
                        }
                        else -> {
                            vm.updateEntry(
                                formEntry.key,
                                formEntry.answerDisplay,
                                formEntry.answerValue,
                                true
                            )
                            errorCount++
                        }
                    }
                }
            }

            when {
                // A single failing entry blocks submission and shows one snackbar for the whole
                // form.
                errorCount > 0 -> showSnackbar(R.string.error_empty_form)
                else -> submitForm()
            }
        }

        // The adapter keeps its own copy of the dial code, so every change rebinds all rows to
        // refresh the phone field prefix.
        vm.countryCodes.observe(viewLifecycleOwner, Observer<CountryCode> { countryCode ->
            formAdapter.dialCode = countryCode.dial_code
            formAdapter.notifyDataSetChanged()
        })

        // Builds the form rows whenever the card detail arrives. The program's
        // isCustomerDataTemplate flag picks between the server template and the older customer
        // data rules.
        vm.cardDetail.observe(viewLifecycleOwner, Observer<CardDetailResponse> { response ->
            if (response != null) {
                val context = requireContext()
                val user = response.user
                val registrationForms = response.program?.registrationForm ?: emptyList()
                if (response.program?.isCustomerDataTemplate == true) {
                    val language = Locale.getDefault().language
                    val forms = ArrayList<CustomerForm>()
                    // Only rows that are hidden and not required are dropped, so hidden required
                    // rows stay and may become read-only below. The original position is stored
                    // before sorting so that rows with equal order keep server order. For example,
                    // orders [2, 1, 1] sort to the second, third and then first row.
                    val sortedForms = registrationForms
                        .filter { !(it.isHidden && !it.isRequired) }
                        .mapIndexed { index, form -> form.copy(index = index) }
                        .sortedWith(compareBy<RegistrationForm>({ it.order }, { it.index }))
                    for (i in sortedForms.indices) {
                        val form = sortedForms[i]
                        // Both "id" and "in" are accepted because older Java locales report
                        // Indonesian as "in".
                        val isIndonesian = language.equals("id", true) || language.equals("in", true)
                        form.name.equals("phone", true)
                        // Server type strings map to row types. Any unknown string becomes a plain
                        // text row.
                        var type = when (form.type) {
                            "textarea" -> CustomerForm.FormType.TEXT_AREA
                            "select" -> CustomerForm.FormType.SELECT
                            "file" -> CustomerForm.FormType.FILE
                            "star" -> CustomerForm.FormType.STAR
                            "email" -> CustomerForm.FormType.EMAIL
                            "radio" -> CustomerForm.FormType.RADIO
                            "datetimepicker" -> CustomerForm.FormType.DATE_TIME
                            "password" -> CustomerForm.FormType.PASSWORD
                            "datepicker" -> CustomerForm.FormType.DATE
                            "checkbox" -> CustomerForm.FormType.CHECK_BOX
                            "timepicker" -> CustomerForm.FormType.TIME
                            else -> CustomerForm.FormType.TEXT
                        }
                        // Prefill is chosen by field name before type. A field named "email" gets
                        // the profile email whatever its declared type. Only checkbox and radio
                        // rows without a profile match take their default options.
                        val answer: String? = when {
                            form.name.equals("name", true) -> user?.name
                            // With no profile phone, the row becomes a PHONE row, so tapping it
                            // opens the country code dialog through the adapter callback. A known
                            // phone keeps the server-given type.
                            form.name.equals("phone", true) -> {
                                if (user?.phone.isNullOrBlank()) {
                                    type = CustomerForm.FormType.PHONE
                                }
                                user?.phone
                            }
                            form.name.equals("email", true) -> user?.email
                            form.name.equals("sex", true) -> user?.gender
                            // A missing birthday becomes an empty string rather than null. A
                            // present one is formatted as day-month-year, for example 05-03-1990.
                            form.name.equals("birthday", true) -> user?.birthday?.let {
                                SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(it)
                            } ?: ""
                            form.name.equals("city", true) -> user?.city
                            // All default checkbox options are joined with commas. For example,
                            // defaults "a" and "c" give the answer "a,c".
                            type == CustomerForm.FormType.CHECK_BOX ->
                                form.options?.filter { it.isDefault == true }?.joinToString(",") { it.value }
                            type == CustomerForm.FormType.RADIO ->
                                form.options?.firstOrNull { it.isDefault == true }?.value
                            else -> null
                        }
                        // Because && binds tighter than ||, a row is read-only if it is a profile
                        // or unique field that already has an answer, or if it is required and
                        // hidden with an answer. A unique field with a blank answer stays
                        // editable.
                        val isReadOnly = (form.name.isProfileKey() || form.isUnique) && !answer.isNullOrBlank() ||
                                form.isRequired && form.isHidden && !answer.isNullOrBlank()
                        // Labels follow the device language, falling back to the raw field name
                        // when the template has no label in that language.
                        val title = if (isIndonesian) {
                            form.labels?.indonesian?.text ?: form.name
                        } else {
                            form.labels?.english?.text ?: form.name
                        }
                        val hint = if (isIndonesian) {
                            form.labels?.indonesian?.hint ?: form.name
                        } else {
                            form.labels?.english?.hint ?: form.name
                        }
                        val answerValue = answer ?: ""
                        // Date rows with a blank answer display nothing. Every other row displays
                        // the same text it stores.
                        val answerDisplay =
                            if (type == CustomerForm.FormType.DATE && answer.isNullOrBlank()) "" else answer ?: ""
                        // Options are sorted the same way as rows, by order and then by original
                        // index. An option starts checked when its value equals the prefilled
                        // answer or when it is marked as a default.
                        val options = form.options
                            ?.mapIndexed { index, option -> option.copy(index = index) }
                            ?.sortedWith(compareBy<RegistrationForm.Option>({ it.order }, { it.index }))
                            ?.map { option ->
                                val label = if (isIndonesian) {
                                    option.labels?.indonesian?.text ?: option.value
                                } else {
                                    option.labels?.english?.text ?: option.value
                                }
                                CustomerForm.Option(
                                    option.value,
                                    label,
                                    option.isDefault ?: false,
                                    option.value == answer || option.isDefault == true
                                )
                            }
                        forms.add(
                            CustomerForm(
                                form.name,
                                title,
                                hint,
                                answerDisplay,
                                answerValue,
                                isReadOnly,
                                form.isRequired,
                                position = i,
                                formType = type,
                                options = options
                            )
                        )
                    }
                    // Publishing the list triggers the entries observer, which either fills the
                    // adapter or submits at once when the list is empty.
                    vm.entries.value = forms
                } else {
                    // Fallback path: only active rules become rows, and each row type is guessed
                    // from the text of the rule key.
                    val customerDataRules = response.program?.customerDataRules
                    val forms = ArrayList<CustomerForm>()
                    if (customerDataRules != null) {
                        val activeRules = customerDataRules.filter { it.isActive }
                        for (i in activeRules.indices) {
                            val rule = activeRules[i]
                            var type = when {
                                // The first matching branch wins. For example, a key containing
                                // both "upload" and "race" becomes a FILE row, because upload is
                                // tested first.
                                rule.key.equals("name", true) || rule.key.equals("phone", true) ->
                                    CustomerForm.FormType.TEXT
                                rule.key.equals("email", true) -> CustomerForm.FormType.EMAIL
                                rule.key.equals("birthday", true) -> CustomerForm.FormType.DATE
                                // Keys are compared in lower case here, so "Have you ever"
                                // questions and keys flagged by isIndonesianQuestion become yes/no
                                // radio rows.
                                rule.key.toLowerCase().contains("have you ever") ||
                                        rule.key.isIndonesianQuestion() ||
                                        rule.key.equals("sex", true) -> CustomerForm.FormType.RADIO
                                rule.key.equals("city", true) -> CustomerForm.FormType.CITY
                                rule.key.contains("upload", true) -> CustomerForm.FormType.FILE
                                rule.key.contains("race", true) -> CustomerForm.FormType.SELECT
                                else -> CustomerForm.FormType.TEXT_AREA
                            }
                            // Prefill uses the same profile mapping as the template path,
                            // including the switch to PHONE when the profile has no phone.
                            val answer: String? = when {
                                rule.key.equals("name", true) -> user?.name
                                rule.key.equals("phone", true) -> {
                                    if (user?.phone.isNullOrBlank()) {
                                        type = CustomerForm.FormType.PHONE
                                    }
                                    user?.phone
                                }
                                rule.key.equals("email", true) -> user?.email
                                rule.key.equals("sex", true) -> user?.gender
                                rule.key.equals("birthday", true) -> user?.birthday?.let {
                                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(it)
                                } ?: ""
                                rule.key.equals("city", true) -> user?.city
                                else -> null
                            }
                            // Known keys get a localized question from resources. Any other key is
                            // shown as its own text, with the first letter capitalized on the next
                            // line.
                            val question = when {
                                rule.key.equals("name", true) -> context.getString(R.string.form_question_name)
                                rule.key.equals("email", true) -> context.getString(R.string.form_question_email)
                                rule.key.equals("birthday", true) -> context.getString(R.string.form_question_birthday)
                                rule.key.equals("phone", true) -> context.getString(R.string.form_question_phone_number)
                                rule.key.equals("city", true) -> context.getString(R.string.city_hint)
                                rule.key.equals("sex", true) -> context.getString(R.string.gender)
                                else -> rule.key
                            }
                            val title = question.capitalize()
                            // Here, only profile keys with an existing answer are locked.
                            val isReadOnly = !answer.isNullOrBlank() && rule.key.isProfileKey()
                            // Option lists are fixed in code: male and female for sex, yes and no
                            // for other radio rows, and a fixed list for race keys. Other rows get
                            // no options.
                            val options: List<CustomerForm.Option>? = when {
                                rule.key.equals("sex", true) -> listOf(
                                    CustomerForm.Option(
                                        "male",
                                        context.getString(R.string.male),
                                        isChecked = answer.equals("male")
                                    ),
                                    CustomerForm.Option(
                                        "female",
                                        context.getString(R.string.female),
                                        isChecked = answer.equals("female")
                                    )
                                )
                                type == CustomerForm.FormType.RADIO -> {
                                    // Yes and no are labelled in Indonesian or English to match
                                    // the language of the question, not the device locale.
                                    val optionLanguage = if (rule.key.isIndonesianQuestion()) "in" else "en"
                                    listOf(
                                        CustomerForm.Option(
                                            "yes",
                                            context.getLocalizedString(R.string.label_text_yes, optionLanguage)
                                        ),
                                        CustomerForm.Option(
                                            "no",
                                            context.getLocalizedString(R.string.label_text_no, optionLanguage)
                                        )
                                    )
                                }
                                rule.key.contains("race", true) ->
                                    listOf("Malay", "Chinese", "Indian/Others", "Non-Malaysian").map {
                                        CustomerForm.Option(it, it)
                                    }
                                else -> null
                            }
                            val answerValue = answer ?: ""
                            val answerDisplay =
                                if (type == CustomerForm.FormType.DATE && answer.isNullOrBlank()) "" else answer ?: ""
                            // Every rule-based row is marked required and uses its title as the
                            // hint as well.
                            forms.add(
                                CustomerForm(
                                    rule.key,
                                    title,
                                    title,
                                    answerDisplay,
                                    answerValue,
                                    isReadOnly,
                                    true,
                                    position = i,
                                    formType = type,
                                    options = options
                                )
                            )
                        }
                    }
                    vm.entries.value = forms
                }
                // The merchant's country name is kept for the city picker, which receives it in
                // selectCity.
                vm.selectedValue = response.merchant?.countryName
                // Submit stays disabled until at least one card detail has been turned into rows.
                btSubmit.isEnabled = true
            }
        })

        // The progress bar is shown only while the request is in the Loading state. Failures are
        // passed to the shared error display.
        vm.cardDetailState.observe(viewLifecycleOwner, Observer<RemoteResult<CardDetailResponse>> { response ->
            progressBar.visibility = if (response is RemoteResult.Loading) View.VISIBLE else View.GONE
            if (response is RemoteResult.Failure) {
                showError(response)
            }
        })

        // An empty list means the program asks for no customer data, so the form is submitted
        // without ever being shown.
        vm.entries.observe(viewLifecycleOwner, Observer<List<CustomerForm>> { entries ->
            if (entries.isEmpty()) {
                submitForm()
            } else {
                // The adapter is read back from the RecyclerView, which is the same instance
                // created above.
                val customerDataAdapter = rvCustomerForm.adapter as CustomerDataAdapter
                customerDataAdapter.apply {
                    items = entries
                    notifyDataSetChanged()
                }
                customerDataAdapter.notifyDataSetChanged()
                btSubmit.visibility = View.VISIBLE
            }
        })

        // Trigger data fetch
        vm.scope.launch(Dispatchers.IO) {
            vm.getCardDetail()
        }
    }

    private fun showCountryCodeDialog() {
        CountryCodeDialogFragment(CountryCodeSelectionListener(this))
            .show(childFragmentManager, "country_code_dialog")
    }

    /**
     * Sends every entry's stored value for the card. Without a non-blank card number or an entries
     * list, it returns without any message.
     */
    private fun submitForm() {
        val cardNumber = vm.cardDetail.value?.card?.cardNumber
        val entries = vm.entries.value
        if (!cardNumber.isNullOrBlank() && entries != null) {
            val payload = ArrayList<CustomerFormPayload>()
            vm.entries.value?.forEach { entry ->
                if (entry.key == "phone" && entry.answerValue.isNotEmpty() && entry.answerValue.first() != '+') {
                    payload.add(
                        CustomerFormPayload(
                            entry.key,
                            String.format("+%s%s", vm.countryCodes.value?.dial_code ?: "62", entry.answerValue)
                        )
                    )
                } else {
                    payload.add(CustomerFormPayload(entry.key, entry.answerValue))
                }
            }
            println("data Register Payload ${payload}")
            println("payload data")
            // The liveData builder calls the suspend registration only once it is observed. Tying
            // it to the view lifecycle stops the work if the view is destroyed first, and
            // DialogStateObserver handles the result.
            liveData { emit(vm.registerCustomerCard(cardNumber, payload)) }.observe(
                viewLifecycleOwner,
                DialogStateObserver(this)
            )
        }
    }

    private fun selectCity(form: CustomerForm) {
        // The picker is seeded with the merchant country name saved when the card detail arrived.
        CityPickDialog(vm.selectedValue, CitySelectionListener(this, form)).show(childFragmentManager, "selectCity")
    }

    /**
     * The date picker opens on today. The current hour and minute go to the listener so that it
     * can build a full date-time value.
     */
    private fun showDatePicker(form: CustomerForm) {
        val instance = Calendar.getInstance()
        val year = instance.get(Calendar.YEAR)
        val month = instance.get(Calendar.MONTH)
        val day = instance.get(Calendar.DAY_OF_MONTH)
        val hour = instance.get(Calendar.HOUR_OF_DAY)
        val minute = instance.get(Calendar.MINUTE)
        DatePickerDialog(
            requireActivity(),
            DateTimeSetListener(this, form, hour, minute),
            year,
            month,
            day
        ).show()
    }

    /**
     * The row is stored before anything else because onActivityResult reads it later. Without
     * camera and storage permissions, only the permission request is made, using request code 4,
     * and the sheet is not shown.
     */
    private fun pickFile(form: CustomerForm) {
        vm.selectedItem = form
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            // The three callbacks map the sheet's choices to the gallery, camera and document
            // pickers in that order.
            FileBottomSheet({ pickImage() }, { captureImage() }, { openDocument() })
                .show(childFragmentManager, "")
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_desc_camera),
                4,
                *perms
            )
        }
    }

    private fun showTimePicker(form: CustomerForm) {
        // The time picker always opens at 00:00 in 24-hour mode, whatever the row already holds.
        TimePickerDialog(requireActivity(), TimeSetListener(this, form), 0, 0, true).show()
    }

    private fun openDocument() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf", "image/*"))
        }
        startActivityForResult(intent, PICK_FILE_DOC)
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, PICK_IMAGE_GALLERY)
    }

    private fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The file name has one-second precision, so two captures within the same second reuse the
        // same cache file name.
        val timestamp = SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault()).format(Date())
        val photoFile = File(requireActivity().cacheDir, "${timestamp}.jpeg").apply {
            // The empty file must exist so that FileProvider can hand the camera app a writable
            // content URI.
            createNewFile()
        }
        // The file is kept in the shared view model because the camera result carries no data here
        // and only this path leads back to the photo.
        vm.photoFile = photoFile
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                requireActivity(), "${requireActivity().packageName}.ImageFileProvider",
                photoFile
            )
        )
        startActivityForResult(intent, PICK_IMAGE_CAPTURE)
    }

    /**
     * Turns a picked or captured bitmap into an upload: scale it down, correct its orientation,
     * write it as JPEG to a fresh cache file, check the size, and pass it to the File overload.
     */
    fun saveAndUpload(
        form: CustomerForm,
        bitmap: Bitmap,
        filePath: String?
    ) {
        val repository: ImageUploader = vm.repository
        val context = requireContext()
        val maxFileSize: Long = 10000000
        val file =
            File(context.cacheDir, repository.generateFileName())
        var imageInfo: ImageUploader.ImageInfo

        try {
            // A null result from scaleDown skips everything below and ends as SAVE_FAILED.
            var scaledBitmap: Bitmap? = bitmap.scaleDown()
            if (scaledBitmap != null && !filePath.isNullOrBlank()) {
                try {
                    // Orientation is read from the source file because the decoded bitmap has
                    // none. A missing path or unreadable EXIF leaves the bitmap unrotated.
                    val exif = ExifInterface(filePath)
                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                    scaledBitmap = when (orientation) {
                        // Only 90, 180 and 270 degree tags are handled. A null rotation result
                        // keeps the unrotated bitmap.
                        ExifInterface.ORIENTATION_ROTATE_90 -> repository.rotateBitmap(
                            scaledBitmap,
                            90f
                        ) ?: scaledBitmap
                        ExifInterface.ORIENTATION_ROTATE_180 -> repository.rotateBitmap(
                            scaledBitmap,
                            180f
                        ) ?: scaledBitmap
                        ExifInterface.ORIENTATION_ROTATE_270 -> repository.rotateBitmap(
                            scaledBitmap,
                            270f
                        ) ?: scaledBitmap
                        else -> scaledBitmap
                    }
                } catch (e: Exception) {
                    // Keep the unrotated bitmap when the EXIF data can't be read
                }
            }

            if (scaledBitmap != null) {
                val fos = FileOutputStream(file)
                // Quality 100 keeps the most detail, so a large photo can still exceed the limit
                // after scaling.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()

                // This limit is 10,000,000 bytes, slightly below the 10,485,760 used for
                // documents. An oversized file is deleted before its status is reported.
                imageInfo = if (file.length() > maxFileSize) {
                    file.delete()
                    ImageUploader.ImageInfo(ImageUploader.SaveStatus.SAVE_EXCEED_SIZE, file)
                } else {
                    ImageUploader.ImageInfo(ImageUploader.SaveStatus.SAVE_SUCCESS, file)
                }
            } else {
                imageInfo = ImageUploader.ImageInfo(ImageUploader.SaveStatus.SAVE_FAILED, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            imageInfo = ImageUploader.ImageInfo(ImageUploader.SaveStatus.SAVE_FAILED, null)
        }

        when {
            imageInfo.status == ImageUploader.SaveStatus.SAVE_SUCCESS && imageInfo.file != null -> {
                saveAndUpload(imageInfo.file!!, form)
            }
            imageInfo.status == ImageUploader.SaveStatus.SAVE_FAILED -> {
                showToast(getString(R.string.something_went_wrong))
            }
            imageInfo.status == ImageUploader.SaveStatus.SAVE_EXCEED_SIZE -> {
                vm.updateEntry(form.key, "", "", true, getString(R.string.error_upload_image_size))
            }
            else -> {
                showToast(getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Uploads a cache file to S3 and waits for the result on vm.repositoryState. On success the
     * row's stored and displayed answer becomes the file's URL.
     */
    fun saveAndUpload(file: File, form: CustomerForm) {
        val repository: ImageUploader = vm.repository
        val context = requireContext()
        // Set loading state
        repository.uploadState.postValue(ImageUploader.UploadState.Loading)

        val networkErrorException = NetworkErrorException("no network")
        // The public URL and the S3 key both end in the file name, so both must change together if
        // the upload path changes.
        val imageUrl = "https://s3-ap-southeast-1.amazonaws.com/av-attachments/attachments/${file.name}"

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo

        // The connectivity check uses the older activeNetworkInfo API. When offline, no transfer
        // starts and the upload state is set to Idle.
        if (activeNetwork != null && activeNetwork.isConnected) {
            val transferUtility = repository.transferUtility
            val s3Key = "attachments/${file.name}"

            val metadata = ObjectMetadata()

            // The transfer runs in the background. UploadTransferListener is given the repository,
            // the URL and the exception so that it can report the outcome.
            val transferObserver = transferUtility.upload("av-attachments", s3Key, file, metadata)
            transferObserver.setTransferListener(
                UploadTransferListener(repository, imageUrl, transferObserver, networkErrorException)
            )
        } else {
            repository.uploadState.value = ImageUploader.UploadState.Idle
            networkErrorException.printStackTrace()
        }

        // The observer is added after the upload starts. Any state other than Loading counts as
        // finished, and only Success writes the URL into the row.
        vm.repositoryState.observe(viewLifecycleOwner, Observer<ImageUploader.UploadState> { state ->
            if (state !is ImageUploader.UploadState.Loading) {
                dismissLoader()
                // This removes every observer this view has on repositoryState, so each upload
                // registers a fresh one and old rows are not updated again.
                vm.repositoryState.removeObservers(viewLifecycleOwner)

                if (state is ImageUploader.UploadState.Success) {
                    val link = state.url
                    vm.updateEntry(form.key, link, link, false)
                } else {
                    showToast(getString(R.string.message_upload_image_fail))
                }
            } else {
                showLoader()
            }
        })
    }

    // Closes the hosting activity with a successful result
    fun finishWithResult(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Request codes for the three pickers are checked in onActivityResult. The permission request
     * uses 4, which does not clash with them.
     */
    companion object {
        private const val PICK_IMAGE_GALLERY = 1
        private const val PICK_IMAGE_CAPTURE = 2
        private const val PICK_FILE_DOC = 3
    }
}
