/*
 * Dagger assisted-factory contract for PaymentResult: one method takes a ready OutcomeMessage, and
 * the other builds the result from a nullable reader outcome and UI message id.
 */
package com.s.ad;

import com.sylatix.terminalsdk.objects.ReaderOutcome;
import com.sylatix.terminalsdk.objects.UserInterfaceData;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@AssistedFactory
public interface PaymentFactory {
    @NotNull
    PaymentResult createPayment(@NotNull OutcomeMessage stripeData);

    @NotNull
    PaymentResult process(@Nullable ReaderOutcome data, @Nullable UserInterfaceData.UIRDMessageID request);
}
