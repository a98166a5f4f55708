package unnamed

import android.content.Context

/** Keeps the session token in the app's private preferences; null means signed out. */
class TokenSource(context: Context) {
    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    fun getToken(): String? = preferences.getString("token", null)

    fun setToken(token: String?) {
        preferences.edit().putString("token", token).apply()
    }
}
