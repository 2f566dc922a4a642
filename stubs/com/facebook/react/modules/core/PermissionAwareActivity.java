// Stand-in for React Native (com.facebook.react): an activity that asks for permissions for modules.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    int checkSelfPermission(String permission);

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
