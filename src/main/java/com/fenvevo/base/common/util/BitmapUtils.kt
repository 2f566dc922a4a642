package com.fenvevo.base.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.InputStream

import javax.inject.Inject

/**
 * Class to wrap static bitmap utils into an object
 */
class BitmapUtils @Inject constructor() {

    /**
     * Decode a bitmap from an input stream
     */
    fun decodeStream(inputStream: InputStream): Bitmap = BitmapFactory.decodeStream(inputStream)
}
