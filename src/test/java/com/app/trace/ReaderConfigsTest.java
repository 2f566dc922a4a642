package com.app.trace;

import static org.junit.Assert.assertThrows;

import com.s.aa.ModeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderConfigsTest {
    @Test
    public void lookUpsNeedTheStrippedNameTable() {
        // The class copies its 642-byte name table from an emptied string when it loads (the first
        // use in this sandbox fails with ExceptionInInitializerError, every later one as below)
        assertThrows(LinkageError.class, () -> ReaderConfigs.hasCombination(ModeConstants.CONTACTLESS));
        assertThrows(NoClassDefFoundError.class, ReaderConfigs::isBillingEnabled);
    }
}
