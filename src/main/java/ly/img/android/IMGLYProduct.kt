/*
 * Names the two editor products.
 */
package ly.img.android

import android.content.Context

/** The editor products; the licence decides which one a context runs. */
enum class IMGLYProduct {
    PESDK,
    VESDK;

    companion object {
        /**
         * Ignores context and returns EditorLicense.product.
         */
        @JvmStatic
        fun getProductOfContext(context: Context): IMGLYProduct = EditorLicense.product
    }
}
