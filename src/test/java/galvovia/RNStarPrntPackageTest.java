/*
 * Starts the app's MainActivity under Robolectric and reads the React context the application's
 * host then holds. It checks that the native modules RNStarPrnt and RNChime are registered in it,
 * along with a fixed list of view managers.
 */
package galvovia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alrolio.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RNStarPrntPackageTest {

    @Test
    public void theRunningAppHasThePrinterChimeAndMediaPackages() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The cast requires the application that Robolectric creates to implement
        // ReactApplication.
        ReactContext context = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();

        assertNotNull(context.getCatalystInstance().getNativeModule("RNStarPrnt"));
        assertNotNull(context.getCatalystInstance().getNativeModule("RNChime"));
        List<String> views = context.getNativeModule(UIManagerModule.class).getViewManagerNames();
        for (String name : new String[] {"UploadItemViewV2", "RNViewfinderView", "ScaleView", "ChimeVideoRenderView",
                "ChimeOverlayVideoRenderView", "ChimeCameraPreviewView"}) {
            // The view manager name is passed as the assertion message, so a failure names the one
            // that is missing.
            assertTrue(name, views.contains(name));
        }
    }
}
