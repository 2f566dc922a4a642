// Stand-in for the vendor's Pythia monitoring SDK (com.fenvevo.pythia.kit): one log level of a
// client. Instead of sending to the monitoring service, a started client writes each entry, with
// the default tags merged under the entry's own tags and its metrics, to logcat.
package com.fenvevo.pythia.kit;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Logger {
    static final String TAG = "Pythia";
    private final Pythia mPythia;
    private final int mPriority;
    private final String mLevel;

    Logger(Pythia pythia, int priority, String level) {
        mPythia = pythia;
        mPriority = priority;
        mLevel = level;
    }

    public void log(String message, Map<String, String> tags, List<? extends Metric> metrics) {
        if (!mPythia.isStarted()) {
            return;
        }
        Map<String, String> allTags = new TreeMap<>();
        Pythia.DefaultTagsProvider provider = mPythia.getDefaultTagsProvider();
        if (provider != null) {
            allTags.putAll(provider.getDefaultTags());
        }
        allTags.putAll(tags);
        android.util.Log.println(mPriority, TAG, mPythia.getEnvironment() + " " + mLevel + " "
                + message + " tags=" + allTags + " metrics=" + metrics);
    }
}
