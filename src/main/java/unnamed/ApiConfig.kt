package unnamed

/**
 * Where the app's API lives. The system properties lorroria.api.url and lorroria.site.url
 * override the defaults, so runs and tests reach the API stand-in on this machine.
 */
class ApiConfig {
    val baseUrl: String = System.getProperty("lorroria.api.url") ?: "https://fieldapp.example/v1/"
    val siteUrl: String = System.getProperty("lorroria.site.url") ?: "https://fieldapp.example/"
}
