/*
 * Resolves a string-array resource into an array of classes, following "@" entries into further
 * arrays depth-first, so nested classes appear in place of their reference.
 */
package ly.img.android.pesdk.utils

import ly.img.android.IMGLY

object ResourceUtils {
    /**
     * Loads the classes named in a string-array resource; an entry starting with "@" names another
     * array resource (by its "type/name") whose classes are loaded in its place.
     */
    @JvmStatic
    fun <T> recursiveClassArrayLoad(arrayRes: Int, type: Class<T>): Array<Class<out T>> {
        val resources = IMGLY.getAppResource()
        val result = ArrayList<Class<out T>>()
        for (entry in resources.getStringArray(arrayRes)) {
            if (entry.startsWith("@")) {
                // For "@array/name", the part after "@" is looked up as type/name in the app's
                // package. getIdentifier returns 0 when nothing matches, and the recursive
                // getStringArray then throws Resources.NotFoundException.
                val id = resources.getIdentifier(entry.substring(1), null, IMGLY.getAppContext().packageName)
                result += recursiveClassArrayLoad(id, type)
            } else {
                // Class.forName throws ClassNotFoundException for an unknown name, and asSubclass
                // throws ClassCastException when the class is not a subtype of type.
                result += Class.forName(entry).asSubclass(type)
            }
        }
        // A zero-length array argument makes toArray allocate a Class array sized to the result.
        @Suppress("UNCHECKED_CAST")
        return result.toArray(arrayOfNulls<Class<out T>>(0)) as Array<Class<out T>>
    }
}
