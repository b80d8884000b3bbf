@file:JvmName("JsonKt")

package json

import org.json.JSONObject

/** The field's text, or null when it is missing or JSON null. */
fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
