// Stand-in for CameraX (androidx.camera, not served): the process-wide camera provider. It keeps which use cases
// are bound to which lifecycle owner and camera; there is no camera device behind it.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private LifecycleOwner lifecycleOwner;
    private CameraSelector cameraSelector;
    private final List<UseCase> boundUseCases = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The provider is ready at once; listeners run on their executor. */
    public static Future getInstance(Context context) {
        return new Future();
    }

    public void unbindAll() {
        boundUseCases.clear();
        lifecycleOwner = null;
        cameraSelector = null;
    }

    public void unbind(UseCase... useCases) {
        boundUseCases.removeAll(Arrays.asList(useCases));
    }

    /**
     * Overwrites owner and selector and appends use cases, without CameraX's check against binding
     * to another owner, and returns no Camera.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        lifecycleOwner = owner;
        cameraSelector = selector;
        boundUseCases.addAll(Arrays.asList(useCases));
    }

    public List<UseCase> getBoundUseCases() {
        return new ArrayList<>(boundUseCases);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public static final class Future {
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        public ProcessCameraProvider get() {
            return INSTANCE;
        }
    }
}
