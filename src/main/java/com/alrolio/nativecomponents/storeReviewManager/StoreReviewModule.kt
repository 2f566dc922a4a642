/*
 * Exposes one JS method that asks the Play in-app review library for review info and, if that
 * request succeeds, launches the review flow over the current activity; a failed request or
 * missing activity ends silently, with nothing returned to JS.
 */
package com.alrolio.nativecomponents.storeReviewManager

import android.annotation.SuppressLint
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

class StoreReviewModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "StoreReviewManager"
  }

  @ReactMethod
  @SuppressLint("ObsoleteSdkInt")
  fun requestReview() {
    var reviewInfo: ReviewInfo? = null
    val manager = ReviewManagerFactory.create(reactContext)
    val request = manager.requestReviewFlow()
    // The launch must happen inside this callback, because the ReviewInfo it needs exists only
    // once the request task has finished.
    request.addOnCompleteListener { request ->
        reviewInfo = if (request.isSuccessful) request.result else null
        reviewInfo?.let { reviewInfo ->
            currentActivity?.let { activity ->
                manager.launchReviewFlow(activity, reviewInfo)
            }
        }
    }
  }
}
