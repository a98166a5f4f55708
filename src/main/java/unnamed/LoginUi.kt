package unnamed

import android.view.View
import android.widget.LinearLayout
import com.lorroria.R

/** The login screen's colors, logo and form. */
object LoginUi {
    private const val LOGO = 0x1060
    private const val FORM = 0x1061

    @JvmField
    val backgroundColor = ColorUtils.color(0xFFF8FAFCL)

    @JvmField
    val textColor = ColorUtils.color(0xFF111827L)

    private val brandColor = ColorUtils.color(0xFF1E3A8AL)

    /** The app's logo, a square of [size] dp. */
    @JvmStatic
    fun appLogo(size: Int, composer: Composer, changed: Int) {
        composer.emitView(LOGO, ::View, SizeModifiers.size(EmptyModifier.INSTANCE, size.toFloat())).setBackgroundColor(ColorUtils.argb(brandColor))
    }

    /**
     * The sign-in form: identifier, password and a button that calls [onLogin] with them, and the
     * state's message. Shown with no message (at the start, after signing out), it first calls
     * [onRestore] to bring back a stored session; after a failed check it waits for the user.
     */
    @JvmStatic
    fun loginForm(state: LoginState, onLogin: SuspendFunction2, onRestore: Producer, composer: Composer, changed: Int) {
        if (composer.rememberedValue() === SlotMarkers.EMPTY) {
            composer.updateRememberedValue(true)
            if (state.message == null) onRestore.invoke()
        }
        val identifier = composer.remember("")
        val password = composer.remember("")
        val form = composer.startView(FORM, LayoutNodes.factory, PaddingModifiers.padding(SizeModifiers.fillMaxWidth, 24f)) as LinearLayout
        form.orientation = LinearLayout.VERTICAL
        ComposeLambdaSwitch(16.toByte()).invoke(composer, 0)
        // Bit 8 of the defaults leaves the field plain, its clear bit makes it a password field.
        InputField(UiStrings.resolve(R.string.identifier_placeholder, composer), identifier.value as String, StateSetter(identifier, 0), false, false, false, false, composer, 0, 120)
        InputField("Kata sandi", password.value as String, StateSetter(password, 0), true, false, false, false, composer, 0, 112)
        state.message?.let { helperText(it, composer, 0) }
        val onClick = Producer { onLogin.invoke(identifier.value, password.value) }
        actionButton("Masuk", !state.busy, false, onClick, composer, 0, 4)
        composer.endReplaceableGroup(true)
    }

    /** The form with nothing typed, as a preview shows it. */
    @JvmStatic
    fun loginFormPreview(changed: Int, composer: Composer) {
        ComposeLambdaSwitch(18.toByte()).invoke(composer, changed)
    }
}
