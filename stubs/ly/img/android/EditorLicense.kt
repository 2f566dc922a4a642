// Stand-in for the editor vendor's licence check (licence file and server are not available):
// no licence is loaded, so no feature is granted and the product is the plain photo editor.
package ly.img.android

object EditorLicense {
    val product: IMGLYProduct get() = IMGLYProduct.PESDK

    @JvmStatic
    fun hasFeature(feature: Feature): Boolean = false
}
