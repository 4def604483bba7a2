package com.calmeno.ssfc.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import java.io.Serializable

/** The full address of a path from the server ([ImageUrlHelper.getImageUrl]). */
fun String?.toImageUrl(): String = ImageUrlHelper.getImageUrl(this)

/** The length of the text typed. */
fun TextView.inputLength(): Int = text?.length ?: 0

/** The text typed as a number; empty or not a number gives 0. */
val TextView.double: Double
    get() = text?.toString()?.trim()?.toDoubleOrNull() ?: 0.0

/** Starts the activity with these extras through the launcher (its result comes back there). */
fun Context.start(cls: Class<out Activity>, launcher: ActivityResultLauncher<Intent>, vararg extras: Pair<String, Any?>) {
    launcher.launch(intentOf(this, cls, *extras))
}

/** Starts the activity with these extras. */
fun Context.start(cls: Class<out Activity>, vararg extras: Pair<String, Any?>) {
    val intent = intentOf(this, cls, *extras)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

private fun intentOf(context: Context, cls: Class<out Activity>, vararg extras: Pair<String, Any?>): Intent {
    val intent = Intent(context, cls)
    for ((key, value) in extras) {
        when (value) {
            null -> intent.putExtra(key, null as String?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key of type ${value.javaClass.name} can't go in an Intent")
        }
    }
    return intent
}
