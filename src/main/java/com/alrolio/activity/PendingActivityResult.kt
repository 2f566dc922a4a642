package com.alrolio.activity

import android.content.Intent

/**
 * An activity result kept until the React context is ready.
 */
data class PendingActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
