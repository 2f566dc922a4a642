// Stand-in for React Native (com.facebook.react): the bridge instance. It holds the native modules by name, reads
// the scripts it is asked to load (and records them, as no JavaScript engine runs them), and carries a
// JavaScript call into a module's @ReactMethod.
package com.facebook.react.bridge;

import android.content.res.AssetManager;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalystInstance {
    private final ReactApplicationContext mContext;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final List<String> mLoadedScripts = Collections.synchronizedList(new ArrayList<>());
    private final List<JSCall> mJSCalls = Collections.synchronizedList(new ArrayList<>());

    public CatalystInstance(ReactApplicationContext context) {
        mContext = context;
    }

    public void registerNativeModule(NativeModule module) {
        String name = module.getName();
        if (mModules.containsKey(name)) {
            throw new IllegalStateException("Native module " + name + " is registered twice");
        }
        mModules.put(name, module);
    }

    public Collection<NativeModule> getNativeModules() {
        return Collections.unmodifiableCollection(mModules.values());
    }

    public NativeModule getNativeModule(String moduleName) {
        return mModules.get(moduleName);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : mModules.values()) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    /**
     * Here the script is only read from the assets and its URL recorded; nothing runs it and
     * loadSynchronously is ignored, while React Native hands the bundle to its JavaScript engine.
     */
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        String path = assetURL.startsWith("assets://") ? assetURL.substring("assets://".length()) : assetURL;
        try (InputStream in = assetManager.open(path)) {
            in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("Unable to load script " + assetURL, e);
        }
        mLoadedScripts.add(assetURL);
    }

    /**
     * As with assets, the file is only read and sourceURL recorded, with nothing run and
     * loadSynchronously ignored.
     */
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        try {
            Files.readAllBytes(new File(fileName).toPath());
        } catch (IOException e) {
            throw new RuntimeException("Unable to load script " + fileName, e);
        }
        mLoadedScripts.add(sourceURL);
    }

    /** The scripts loaded so far, by URL, in order. */
    public List<String> getLoadedScripts() {
        return new ArrayList<>(mLoadedScripts);
    }

    /**
     * What JavaScript does to call native code: the module is found by its name and the @ReactMethod by
     * its name, then invoked with the given arguments (maps, arrays, a Promise...).
     */
    public Object callNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Class<?> type = module.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                        && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    try {
                        return method.invoke(module, args);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
    }

    /**
     * Calls that native code makes into JavaScript end here as records; React Native would send
     * them on to the JavaScript engine.
     */
    void recordJSCall(String module, String method, Object[] args) {
        mJSCalls.add(new JSCall(module, method, args == null ? new Object[0] : args));
    }

    /** The calls native code made into JavaScript modules (events), in order. */
    public List<JSCall> getJSCalls() {
        return new ArrayList<>(mJSCalls);
    }

    public static final class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args;
        }

        @Override
        public String toString() {
            return module + "." + method + java.util.Arrays.toString(args);
        }
    }
}
