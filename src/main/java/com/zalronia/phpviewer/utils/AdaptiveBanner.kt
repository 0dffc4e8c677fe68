/*
 * Creates a fresh AdView on each call and clears the container first, so calling it again replaces
 * the banner rather than stacking another one.
 */
package com.zalronia.phpviewer.utils

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zalronia.phpviewer.R

/** Puts an anchored adaptive banner, as wide as its container, into the container. */
object AdaptiveBanner {
    fun show(activity: Activity, adContainer: FrameLayout) {
        val adView = AdView(activity)
        adView.adUnitId = activity.getString(R.string.banner_ad)
        adContainer.removeAllViews()
        adContainer.addView(adView)
        val metrics = activity.resources.displayMetrics
        // Before layout the container width is 0, so the screen width is used instead. Pixels are
        // converted to dp; for example 1080 px at density 2.75 gives 392 dp.
        val widthPixels = if (adContainer.width > 0) adContainer.width else metrics.widthPixels
        adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (widthPixels / metrics.density).toInt())
        adView.loadAd(AdRequest.Builder().build())
    }
}
