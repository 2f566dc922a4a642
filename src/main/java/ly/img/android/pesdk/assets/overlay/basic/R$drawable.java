/*
 * Holds drawable resource IDs for six overlay images, each paired with a _thumb entry. They are
 * assigned in the static block, so the values are read at run time rather than inlined.
 */
package ly.img.android.pesdk.assets.overlay.basic;

public final class R$drawable {
	public final static int imgly_overlay_golden;
	public final static int imgly_overlay_golden_thumb;
	public final static int imgly_overlay_lightleak1;
	public final static int imgly_overlay_lightleak1_thumb;
	public final static int imgly_overlay_mosaic;
	public final static int imgly_overlay_mosaic_thumb;
	public final static int imgly_overlay_paper;
	public final static int imgly_overlay_paper_thumb;
	public final static int imgly_overlay_rain;
	public final static int imgly_overlay_rain_thumb;
	public final static int imgly_overlay_vintage;
	public final static int imgly_overlay_vintage_thumb;
	static {
		// Each overlay's full image and its thumbnail take adjacent IDs, with the full image
		// first. For example, golden is 0x7f08037c and its thumb is 0x7f08037d.
		imgly_overlay_golden = 0x7f08037c;
		imgly_overlay_golden_thumb = 0x7f08037d;
		imgly_overlay_lightleak1 = 0x7f08037e;
		imgly_overlay_lightleak1_thumb = 0x7f08037f;
		imgly_overlay_mosaic = 0x7f080380;
		imgly_overlay_mosaic_thumb = 0x7f080381;
		imgly_overlay_paper = 0x7f080382;
		imgly_overlay_paper_thumb = 0x7f080383;
		imgly_overlay_rain = 0x7f080384;
		imgly_overlay_rain_thumb = 0x7f080385;
		imgly_overlay_vintage = 0x7f080386;
		imgly_overlay_vintage_thumb = 0x7f080387;
	}
}
