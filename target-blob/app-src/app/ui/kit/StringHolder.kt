package app.ui.kit

/** A text that a view keeps between events (the typed phone number, the last code sent). */
class StringHolder {
    @JvmField
    var value: String? = null
}
