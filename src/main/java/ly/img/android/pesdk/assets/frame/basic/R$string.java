/*
 * Holds the string resource IDs that FramePackBasic uses as labels: one "none" button label and
 * four frame asset names. They are set in the static block, so they are not compile-time
 * constants.
 */
package ly.img.android.pesdk.assets.frame.basic;

public final class R$string {
	public final static int pesdk_frame_asset_artDecor;
	public final static int pesdk_frame_asset_blackPassepartout;
	public final static int pesdk_frame_asset_dia;
	public final static int pesdk_frame_asset_woodPassepartout;
	public final static int pesdk_frame_button_none;
	static {
		pesdk_frame_asset_artDecor = 0x7f140284;
		pesdk_frame_asset_blackPassepartout = 0x7f140285;
		pesdk_frame_asset_dia = 0x7f140286;
		pesdk_frame_asset_woodPassepartout = 0x7f140287;
		pesdk_frame_button_none = 0x7f140289;
	}
}
