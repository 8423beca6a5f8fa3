package config

/**
 * Build switches. In mockup mode screens read test data from the static test host instead of
 * the API.
 */
object AppConfig {
    @JvmField
    var isMockupMode = false
}
