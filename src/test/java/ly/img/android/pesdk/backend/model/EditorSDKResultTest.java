/*
 * Builds an EditorSDKResult through its Builder, which writes everything into an Intent, and reads
 * it back with the EditorSDKResult(Intent) constructor. It checks the source and result Uris and
 * whether the result differs from the source. It also checks the key under which the SettingsList
 * is stored, and that an Intent the builder never wrote is rejected.
 */
package ly.img.android.pesdk.backend.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorSDKResultTest {

    @Test
    public void resultIsReadBackFromTheBuiltIntent() {
        SettingsList settings = new SettingsList();
        EditorSDKResult.Builder builder = new EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE);
        builder.setProduct(IMGLYProduct.PESDK);
        builder.setSourceUri(Uri.parse("file:///sdcard/in.jpg"));
        builder.setResultUri(Uri.parse("file:///sdcard/out.jpg"));
        builder.setSettingsList(settings);

        // The result is read only from the built intent, not from the builder object.
        EditorSDKResult result = new EditorSDKResult(builder.getIntent());

        assertEquals(Uri.parse("file:///sdcard/in.jpg"), result.getSourceUri());
        assertEquals(Uri.parse("file:///sdcard/out.jpg"), result.getResultUri());
        // The two Uris differ (in.jpg against out.jpg), so the result counts as different from the
        // source.
        assertTrue(result.getResultIsDifferentThanSource());
        // The settings list is compared by identity under the LegacySupport.SETTINGS_LIST key, so
        // the intent here holds that same instance.
        assertSame(settings, builder.getIntent().getParcelableExtra(EditorSDKResult.LegacySupport.SETTINGS_LIST));
    }

    @Test
    public void missingResultUriLeavesItNullAndEqualToNoSource() {
        EditorSDKResult.Builder builder = new EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED);
        // No source Uri is set and the result Uri is set to null, so both sides are null, they
        // compare as equal, and getResultIsDifferentThanSource gives false.
        builder.setResultUri(null);

        EditorSDKResult result = new EditorSDKResult(builder.getIntent());

        assertNull(result.getResultUri());
        assertFalse(result.getResultIsDifferentThanSource());
    }

    @Test(expected = EditorSDKResult.NotAnImglyResultException.class)
    public void plainIntentIsNoResult() {
        // A fresh Intent carries none of the builder's extras, so the constructor throws
        // NotAnImglyResultException instead of returning an empty result.
        new EditorSDKResult(new Intent());
    }
}
