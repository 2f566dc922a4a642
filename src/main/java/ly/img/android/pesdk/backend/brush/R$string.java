/*
 * Holds one int identifier for a brush warning string resource.
 */
package ly.img.android.pesdk.backend.brush;

public final class R$string {
    public static final int pesdk_brush_text_bufferOverflowWarning = 2132017651;
}
