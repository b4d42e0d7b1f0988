/*
 * Lists preference key constants; they hold no fields, so callers can only use each constant's
 * name or ordinal.
 */
package app.preferences

enum class PreferenceKey {
    PrivateSharedPref,
    AskUpdateCount,
    ACCESS_TOKEN,
    OUTLET_CODE,
    DIAL_CODE,
    COUNTRY_CODE,
    CURRENCY_CODE,
    PRINTER_IP,
    PRINTER_ADDRESS,
    LATEST_OTP_VALIDATION_CARD,
    LATEST_OTP_VALIDATION_TIME,
}
