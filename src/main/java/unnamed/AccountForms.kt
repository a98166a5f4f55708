package unnamed

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton

// Node keys of the form widgets, so that a widget of one kind never takes over another's view.
private const val BUTTON = 0xF0B1
private const val FIELD = 0xF0B2
private const val PICKER = 0xF0B3
private const val OPTION = 0xF0B4
private const val CARD = 0xF0B5
private const val DETAIL = 0xF0B6
private const val NOTICES = 0xF0B7
private const val SECTION = 0x5EC0

/** A section heading. */
fun SectionTitle(text: String, composer: Composer, changed: Int) {
    line(text, 18, FontWeight.Bold, LoginUi.textColor, composer)
}

/** A line of secondary text. */
fun helperText(text: String, composer: Composer, changed: Int) {
    line(text, 14, null, IconBadge.mutedText, composer)
}

/**
 * A full-width button. Bit 1 of defaults set means enabled, bit 2 filled: the defaults of
 * enabled and outlined.
 */
fun actionButton(
    label: String,
    enabled: Boolean,
    outlined: Boolean,
    onClick: Producer,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val button = composer.emitView(BUTTON, ::Button, SizeModifiers.fillMaxWidth) as Button
    val primary = ColorUtils.argb(ThemeColors.resolve(ColorToken.CONTENT, composer))
    val isOutlined = defaults and 4 == 0 && outlined
    button.text = label
    button.isEnabled = defaults and 2 != 0 || enabled
    button.setBackgroundColor(if (isOutlined) Color.TRANSPARENT else primary)
    button.setTextColor(if (isOutlined) primary else Color.WHITE)
    button.setOnClickListener { onClick.invoke() }
}

/**
 * A text field showing value, with label as its hint; each edit goes to onValueChange. The flags
 * make it a password field, a number field, a multi-line field, or read-only; bits 3 to 6 of
 * defaults set leave them off.
 */
fun InputField(
    label: String,
    value: String,
    onValueChange: SuspendFunction1,
    password: Boolean,
    number: Boolean,
    multiline: Boolean,
    readOnly: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val field = composer.emitView(FIELD, ::EditText, SizeModifiers.fillMaxWidth) as EditText
    val inputType = when {
        defaults and 16 == 0 && number -> InputType.TYPE_CLASS_NUMBER
        defaults and 8 == 0 && password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        defaults and 32 == 0 && multiline -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        else -> InputType.TYPE_CLASS_TEXT
    }
    if (field.inputType != inputType) {
        field.inputType = inputType
    }
    field.hint = label
    field.isEnabled = defaults and 64 != 0 || !readOnly
    // The view keeps its watcher, which is told of no edit while the value is shown.
    val watcher = field.tag as? FieldWatcher ?: FieldWatcher().also {
        field.tag = it
        field.addTextChangedListener(it)
    }
    watcher.onValueChange = null
    if (field.text.toString() != value) {
        field.setText(value)
        field.setSelection(value.length)
    }
    watcher.onValueChange = onValueChange
}

/** A choice among options, pairs of (value, label), with the selected value marked. */
fun SparepartPicker(
    label: String,
    options: List<*>,
    selected: String?,
    onSelect: SuspendFunction1,
    composer: Composer,
    changed: Int,
) {
    val group = composer.startView(PICKER, LayoutNodes.factory, SizeModifiers.fillMaxWidth) as LinearLayout
    group.orientation = LinearLayout.VERTICAL
    line(label, 14, null, IconBadge.mutedText, composer)
    for (option in options) {
        val (value, text) = option as Pair<*, *>
        val button = composer.emitView(OPTION, ::RadioButton, null) as RadioButton
        button.text = text as String
        button.isChecked = value == selected
        button.setOnClickListener { onSelect.invoke(value) }
    }
    composer.endReplaceableGroup(true)
}

/** A tappable card with a title and a subtitle. */
fun InfoCard(title: String, subtitle: String, onClick: Producer, composer: Composer, changed: Int) {
    val card = composer.startView(CARD, LayoutNodes.factory, PaddingModifiers.padding(SizeModifiers.fillMaxWidth, 12f)) as LinearLayout
    card.orientation = LinearLayout.VERTICAL
    card.setOnClickListener { onClick.invoke() }
    line(title, 16, FontWeight.SemiBold, LoginUi.textColor, composer)
    line(subtitle, 14, null, IconBadge.mutedText, composer)
    composer.endReplaceableGroup(true)
}

/** The sections a signed-in user can open, with their labels. */
private val SECTIONS = listOf(
    JobType.HOME to "Beranda",
    JobType.CUSTOMERS to "Pelanggan",
    JobType.JOBS to "Servis",
    JobType.PARTS to "Part",
    JobType.PURCHASES to "Pembelian",
    JobType.TEAM to "Tim",
    JobType.REPORT to "Laporan",
    JobType.SETTINGS to "Pengaturan",
)

/**
 * The signed-in screen: the user of [record] and [message], then the current section of
 * [navigator]'s state with its content, a button to each section, and signing out ([onAction]).
 * [route] is a customer to open, which [onBack] then clears. [callback] (old, new and repeated
 * password), [passwordError] and [clearError] are the password form's.
 */
fun ServiceDetailScreen(
    record: ServiceRecord,
    navigator: ServiceOrderViewModel,
    onAction: Producer,
    busy: Boolean,
    message: String?,
    route: String?,
    onBack: Producer,
    callback: SuspendFunction3,
    passwordError: String?,
    clearError: Producer,
    composer: Composer,
    changed: Int,
) {
    if (navigator.state.value.sessionExpired) {
        // The server ended the session: it ends here as "Keluar" ends it, and the login form says why.
        onAction.invoke()
        return
    }
    if (route != null) {
        // 60: the given customer, the current job.
        ServiceOrderViewModel.switchSection(navigator, JobType.CUSTOMER, route, null, null, null, null, 60)
        onBack.invoke()
    }
    val state = navigator.state.value
    val column = composer.startView(DETAIL, LayoutNodes.factory, PaddingModifiers.padding(SizeModifiers.fillMaxWidth, 16f)) as LinearLayout
    column.orientation = LinearLayout.VERTICAL
    SectionTitle(record.name, composer, 0)
    helperText(record.username, composer, 0)
    // The lines that come and go share one group, so that the section after them keeps its slots.
    composer.startReplaceableGroup(NOTICES)
    message?.let { helperText(it, composer, 0) }
    state.error?.let { helperText(it, composer, 0) }
    state.message?.let { helperText(it, composer, 0) }
    if (state.loading) {
        ProgressIndicators.circular(SizeModifiers.size(EmptyModifier.INSTANCE, 28f), 0, 3f, 0, 0, 0f, composer, 0, 58)
    }
    composer.endReplaceableGroup(false)
    SectionContent(state, record, navigator, callback, passwordError, clearError, composer)
    // 62: the current customer and job.
    val open = ValueFunction { ServiceOrderViewModel.switchSection(navigator, it as JobType, null, null, null, null, null, 62) }
    for ((section, label) in SECTIONS) {
        actionButton(label, !state.isBusy, true, ActionDispatcher(open, section, 3), composer, 0, 0)
    }
    actionButton("Keluar", !busy, true, onAction, composer, 0, 0)
    composer.endReplaceableGroup(true)
}

/**
 * The one place a section's content is shown, each section by its own function, under a group of
 * its own so that a section starts with fresh fields; a button goes back where ActionDispatcher
 * case 11 says.
 */
private fun SectionContent(
    state: ServiceState,
    record: ServiceRecord,
    navigator: ServiceOrderViewModel,
    callback: SuspendFunction3,
    passwordError: String?,
    clearError: Producer,
    composer: Composer,
) {
    val launcher = ActivityLauncher(composer.consume(CompositionLocals.localContext) as Context)
    composer.startReplaceableGroup(SECTION + state.screen.ordinal)
    if (state.screen != JobType.HOME) {
        actionButton("Kembali", !state.isBusy, true, ActionDispatcher(navigator, navigator.stateFlow, 11), composer, 0, 0)
    }
    when (state.screen) {
        JobType.HOME, JobType.JOBS -> JobsSection(state, navigator, composer)
        JobType.CUSTOMERS -> CustomersSection(state, navigator, launcher, composer)
        JobType.CUSTOMER -> CustomerSection(state, navigator, launcher, composer)
        JobType.CONTACTS -> ContactsSection(state, navigator, composer)
        JobType.CUSTOMER_FORM -> CustomerFormSection(state, navigator, composer)
        JobType.UNIT_FORM -> UnitFormSection(state, navigator, composer)
        JobType.UNIT_QR -> UnitQrSection(state, navigator, launcher, composer)
        JobType.JOB -> {
            JobSection(state, navigator, launcher, composer)
            ReceiptSheet(state.jobId, composer)
        }
        JobType.JOB_EDIT -> JobEditSection(state, navigator, composer)
        JobType.NEW_JOB -> NewJobSection(state, navigator, composer)
        JobType.PAYMENT -> PaymentSection(state, navigator, composer)
        JobType.PARTS -> PartsSection(state, navigator, composer)
        JobType.PART_FORM -> PartFormSection(state, navigator, composer)
        JobType.PURCHASES -> PurchasesSection(state, navigator, composer)
        JobType.PURCHASE -> PurchaseFormSection(state, navigator, composer)
        JobType.TEAM -> TeamSection(state, navigator, composer)
        JobType.USER_FORM -> UserFormSection(state, navigator, composer)
        JobType.REPORT -> ReportSection(state, composer)
        JobType.SETTINGS -> SettingsSection(state, navigator, clearError, composer)
        JobType.CALLER_ID -> CallerIdSection(state, navigator, launcher, composer)
        JobType.CHANGE_PASSWORD -> PasswordSection(passwordError, callback, composer)
        JobType.PHOTOS -> PurchasePhotoScreen.renderPhotoSection(state, record, navigator, composer, 0)
        else -> {}
    }
    composer.endReplaceableGroup(false)
}

/** Text in color at size sp, in weight if not null. */
private fun line(text: String, size: Int, weight: FontWeight?, color: Long, composer: Composer) {
    // Color, font size and weight are given (bits 2, 4 and 6); the rest take their defaults.
    val defaults = 0x3FFFE and (1 shl 2 or (1 shl 4) or (1 shl 6)).inv()
    Texts.text(text, null, color, TextUnits.sp(size), weight, null, 0, null, 0, 0, true, 0, 1, null, composer, 0, 0, defaults)
}

/** Passes each edit of a field to the field's current onValueChange. */
private class FieldWatcher : TextWatcher {
    var onValueChange: SuspendFunction1? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        onValueChange?.invoke(s.toString())
    }
}
