/*
 * Has no fields, so entries are compared by identity or name.
 */
package ly.img.android

/** Licensed features that a settings model or tool panel can require. */
enum class Feature {
    COMPOSITION,
    TRIM
}
