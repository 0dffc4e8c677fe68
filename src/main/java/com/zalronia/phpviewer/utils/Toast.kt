package com.zalronia.phpviewer.utils

import android.content.Context
import android.widget.Toast

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

// The same toast, for callers that pass the context first.
@JvmName("toastWithContext")
fun toast(context: Context, message: String) = context.toast(message)
