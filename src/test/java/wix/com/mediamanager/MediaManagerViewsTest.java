/*
 * Drives two of the media manager's native views through React Native's UIManagerModule inside the
 * app's MainActivity under Robolectric. One is the upload item view, which loads an image from a
 * file URI at a requested size. The other is the viewfinder, which binds a camera preview to the
 * activity when attached. Each test creates the view by its registered name, sets it as the
 * activity content and then runs the paused main looper until the asynchronous work has landed.
 */
package wix.com.mediamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import com.alrolio.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wix.com.mediamanager.newupload.RNUploadItemView;
import wix.com.mediamanager.newupload.RNViewfinderView;

@RunWith(RobolectricTestRunner.class)
public class MediaManagerViewsTest {
    private MainActivity activity;
    private UIManagerModule uiManager;

    @Before
    public void startApp() {
        // getCurrentReactContext is dereferenced without a check, so the React context must
        // already exist once setup() returns; otherwise this throws a NullPointerException.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactContext context = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        uiManager = context.getNativeModule(UIManagerModule.class);
    }

    @Test
    public void theUploadItemShowsItsImageAtTheConfiguredSize() throws Exception {
        // A 400x200 solid blue PNG in the cache dir serves as the image source.
        File file = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WritableMap configuration = Arguments.createMap();
        configuration.putString("uri", "file://" + file.getPath());
        // With a 400x200 source, a centre crop into 40x30 scales by max(40/400, 30/200) = 0.15 to
        // 60x30 and trims 10 px from each side.
        configuration.putInt("width", 40);
        configuration.putInt("height", 30);
        WritableMap props = Arguments.createMap();
        props.putMap("configuration", configuration);

        // "UploadItemViewV2" is the name the view manager is registered under, and the cast fails
        // if it yields another view class.
        RNUploadItemView view = (RNUploadItemView) uiManager.createView("UploadItemViewV2", props);
        activity.setContentView(view);

        Drawable drawable = null;
        // Polls at most 100 times, 50 ms of real sleep each (about 5 s), running queued
        // main-looper tasks between checks because the drawable arrives asynchronously; the loop
        // stops as soon as one is set.
        for (int i = 0; i < 100 && drawable == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            drawable = view.getDrawable();
        }
        assertNotNull(drawable);
        // centre-cropped into the 40x30 box asked for
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(30, drawable.getIntrinsicHeight());
    }

    @Test
    public void theViewfinderBindsItsPreviewToTheActivityOnceAttached() {
        // Null props: the viewfinder needs no configuration.
        RNViewfinderView view = (RNViewfinderView) uiManager.createView("RNViewfinderView", null);
        activity.setContentView(view);
        // idleFor advances the looper's clock 100 ms, so tasks posted with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // getInstance(...).get() yields the process-wide provider, so this sees the binding the
        // view made.
        ProcessCameraProvider provider = ProcessCameraProvider.getInstance(activity).get();
        assertSame(activity, provider.getLifecycleOwner());
        assertEquals(1, provider.getBoundUseCases().size());
        // The PreviewView is expected as the viewfinder's first child.
        PreviewView previewView = (PreviewView) view.getChildAt(0);
        // Same surface provider means the bound Preview use case is pointed at this view's
        // PreviewView.
        assertSame(previewView.getSurfaceProvider(),
                ((androidx.camera.core.Preview) provider.getBoundUseCases().get(0)).getSurfaceProvider());

        // attached again, the earlier binding is replaced, not doubled
        activity.setContentView(new FrameLayout(activity));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A count of 1 shows the view unbinds its earlier use case before binding again on
        // reattach.
        assertEquals(1, provider.getBoundUseCases().size());
    }
}
