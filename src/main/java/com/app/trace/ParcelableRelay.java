/*
 * Passes one Parcelable between coroutines through a single state flow that starts empty. publish
 * stores a value, reset clears it back to null, and awaitParcelable suspends until a non-null
 * value is held.
 */
package com.app.trace;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

public final class ParcelableRelay {
    
    @NotNull
    public static final ParcelableRelay instance = new ParcelableRelay();
    
    @org.jetbrains.annotations.NotNull
    private static final MutableStateFlow<android.os.Parcelable> parcelableFlow = StateFlowKt.MutableStateFlow(null);

    public static void reset() {
        parcelableFlow.setValue(null);
    }

    public static void publish(@org.jetbrains.annotations.NotNull
    android.os.Parcelable value) {
        parcelableFlow.setValue(value);
    }

    @org.jetbrains.annotations.Nullable
    public static java.lang.Object awaitParcelable(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super android.os.Parcelable> $completion) {
        // Returns at once if a value is already held. A state flow keeps only its latest value, so
        // a value that is published and then reset before the waiter checks is never seen.
        return FlowKt.first(FlowKt.filterNotNull(parcelableFlow), $completion);
    }

    private ParcelableRelay() {
        super();
    }
}
