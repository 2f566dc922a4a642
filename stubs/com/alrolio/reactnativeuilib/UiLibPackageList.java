// Stand-in for react-native-ui-lib's package list (renamed com.alrolio.reactnativeuilib): the library's
// packages are not run here, so the list is empty.
package com.alrolio.reactnativeuilib;

import android.app.Application;
import com.facebook.react.ReactPackage;
import java.util.ArrayList;
import java.util.List;

public class UiLibPackageList {
    private final Application mApplication;

    public UiLibPackageList(Application application) {
        mApplication = application;
    }

    public List<ReactPackage> getPackageList() {
        // Returns no packages, where the library's list supplies its React packages for the host
        // to add.
        return new ArrayList<>();
    }
}
