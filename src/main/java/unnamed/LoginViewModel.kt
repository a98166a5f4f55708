package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal const val CONNECTION_MESSAGE = "Tidak dapat terhubung. Periksa koneksi dan coba lagi."

/** The signed-in user, as auth/login and auth/me give it. */
@Serializable
class ServiceRecord(
    @SerialName("id") @JvmField val userId: String,
    @JvmField val name: String,
    @JvmField val username: String,
    @JvmField val permissions: List<String> = emptyList(),
)

/** What the login screen shows: the session check, the signed-in [record], or the form. */
data class LoginState(
    @JvmField val checkingSession: Boolean = false,
    @JvmField val record: ServiceRecord? = null,
    @JvmField val busy: Boolean = false,
    @JvmField val message: String? = null,
    @JvmField val passwordError: String? = null,
)

/**
 * Signs in and out through the sign-in API, keeping the session token in [tokens] for
 * LorroRiaClient; [initializer] runs once a user is signed in.
 */
class LoginViewModel(
    private val api: LoginApi,
    private val tokens: TokenSource,
    private val initializer: Producer,
) : BaseViewModel() {
    /** The screen's [LoginState]. */
    @JvmField
    val state = MutableValue(LoginState())

    private val current: LoginState get() = state.value as LoginState

    /** Brings back the stored session, if there is a token, by asking auth/me whose it is. */
    fun restore() {
        val token = tokens.getToken() ?: return
        state.value = LoginState(checkingSession = true)
        scope.launch {
            try {
                signedIn(api.me(token))
            } catch (e: CancellationException) {
                throw e
            } catch (e: ApiException) {
                // A token the server no longer knows is dropped.
                if (e.statusCode == 401) tokens.setToken(null)
                state.value = LoginState(message = e.message)
            } catch (e: Exception) {
                state.value = LoginState(message = CONNECTION_MESSAGE)
            }
        }
    }

    fun login(identifier: String, password: String) {
        if (current.busy) return
        state.value = current.copy(busy = true, message = null)
        scope.launch {
            try {
                val session = api.login(LoginRequest(identifier, password))
                tokens.setToken(session.token)
                signedIn(session.user)
            } catch (e: CancellationException) {
                throw e
            } catch (e: ApiException) {
                state.value = LoginState(message = e.message)
            } catch (e: Exception) {
                state.value = LoginState(message = CONNECTION_MESSAGE)
            }
        }
    }

    /** Signs out on this device at once, the form showing [message], then ends the session on the server. */
    fun signOut(message: String? = null) {
        val token = tokens.getToken()
        tokens.setToken(null)
        state.value = LoginState(message = message)
        if (token != null) {
            scope.launch {
                try {
                    api.logout(token)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // The device is signed out either way; the server's session then just expires.
                }
            }
        }
    }

    /** Changes the password if [confirmation] repeats [new]; [onChanged] runs once it is changed. */
    fun changePassword(old: String, new: String, confirmation: String, onChanged: Runnable) {
        val token = tokens.getToken() ?: return
        if (current.busy) return
        if (new != confirmation) {
            state.value = current.copy(passwordError = "Konfirmasi kata sandi tidak sama.")
            return
        }
        state.value = current.copy(busy = true, message = null, passwordError = null)
        scope.launch {
            try {
                api.changePassword(token, old, new)
                state.value = current.copy(busy = false, message = "Kata sandi diubah.")
                onChanged.run()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.value = current.copy(busy = false, passwordError = if (e is ApiException) e.message else CONNECTION_MESSAGE)
            }
        }
    }

    fun clearPasswordError() {
        state.value = current.copy(passwordError = null)
    }

    private fun signedIn(record: ServiceRecord) {
        state.value = LoginState(record = record)
        initializer.invoke()
    }
}

/**
 * Signs out (variant 0): the session ends and the service screen starts over; when the server had
 * ended the session, the login form shows its message.
 */
class SessionAction(
    private val navigator: ServiceOrderViewModel,
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : Producer {
    override fun invoke(): Any {
        viewModel.signOut(navigator.state.value.let { if (it.sessionExpired) it.error else null })
        navigator.loadJob?.cancel()
        navigator.uploadJob?.cancel()
        navigator.submitJob?.cancel()
        navigator.pendingUpload = null
        navigator.mutableState.value = ServiceState()
        return EmptyResult.INSTANCE
    }
}

/** Changes the password (variant 1) from (old, new, confirmation), then goes to the settings. */
class SessionCallback(
    private val viewModel: LoginViewModel,
    private val navigator: ServiceOrderViewModel,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : SuspendFunction3 {
    override fun invoke(old: Any?, new: Any?, confirmation: Any?): Any {
        viewModel.changePassword(old as String, new as String, confirmation as String) {
            ServiceOrderViewModel.switchSection(navigator, JobType.SETTINGS, null, null, null, null, null, 62)
        }
        return EmptyResult.INSTANCE
    }
}
