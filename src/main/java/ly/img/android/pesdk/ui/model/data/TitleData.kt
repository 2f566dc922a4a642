/*
 * Pairs a tool id with a title resource; the name is read from the app resources on each access.
 */
package ly.img.android.pesdk.ui.model.data

import ly.img.android.IMGLY

/** A tool id and the string resource of its title. */
class TitleData(val id: String, val titleRes: Int) {
    val name: CharSequence? get() = IMGLY.getAppResource().getText(titleRes)
}
