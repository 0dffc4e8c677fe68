package com.zalronia.phpviewer

import android.app.Activity
import android.os.Looper
import androidx.core.content.FileProvider
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Starts, as the system would, the activity that [from] asked for last. */
fun startNext(from: Activity): Activity {
    val intent = shadowOf(from).nextStartedActivity
    assertNotNull("no activity was started", intent)
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activityClass, intent).setup().get()
}

/** Lets the main thread run what is due within [millis], such as the viewer's 800 ms delay. */
fun idle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * FileProvider caches its roots for the whole JVM, while Robolectric gives each test new storage
 * folders: tests that make FileProvider URIs forget the roots first.
 */
fun forgetFileProviderRoots() =
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
