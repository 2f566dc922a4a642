/*
 * Checks how PaymentFactory.process turns a kernel ReaderOutcome and a user interface message id
 * into a PaymentResult. The id is kept as the message id, and the outcome's status and error
 * message id become OutcomeData. Parts that are absent come out as null rather than as defaults.
 */
package com.s.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sylatix.terminalsdk.objects.DiscretionaryData;
import com.sylatix.terminalsdk.objects.ErrorIndication;
import com.sylatix.terminalsdk.objects.OutcomeParameterSet;
import com.sylatix.terminalsdk.objects.ReaderOutcome;
import com.sylatix.terminalsdk.objects.UserInterfaceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OutcomeMappingTest {
    /**
     * One factory is built per test instance, from two constant suppliers; the tests look only at
     * the mapping it performs.
     */
    private final PaymentFactory factory = PaymentFlow.create(AccountFactory.create(() -> "seed", () -> "phi")).get();

    @Test
    public void kernelOutcomeBecomesAPaymentResult() {
        ReaderOutcome outcome = new ReaderOutcome(new OutcomeParameterSet(OutcomeParameterSet.Status.APPROVED),
                new DiscretionaryData(new ErrorIndication(ErrorIndication.MessageId.CARD_READ_OK), Collections.emptyList()),
                Collections.emptyList());
        // The message id is passed beside the outcome, not taken from it.
        PaymentResult result = factory.process(outcome, UserInterfaceData.UIRDMessageID.APPROVED);

        OutcomeMessage message = result.getMessage();
        assertSame(UserInterfaceData.UIRDMessageID.APPROVED, message.getMessageId());
        assertEquals(OutcomeParameterSet.Status.APPROVED, message.getData().getStatus());
        assertEquals(ErrorIndication.MessageId.CARD_READ_OK, message.getData().getMessageId());
        // An empty list in the discretionary data gives empty additional info, not null.
        assertEquals(0, message.getData().getAdditionalInfo().size());
    }

    @Test
    public void missingPartsMapToNull() {
        // processDefault with a null outcome leaves every field of both the message and its data
        // null.
        PaymentResult result = PaymentFactoryDefaults.processDefault(factory, null);
        OutcomeData data = result.getMessage().getData();
        assertNull(data.getStatus());
        assertNull(data.getMessageId());
        assertNull(data.getDataRecords());
        assertNull(result.getMessage().getMessageId());

        // With null discretionary data the status still maps, but additional info comes out null.
        ReaderOutcome bare = new ReaderOutcome(new OutcomeParameterSet(OutcomeParameterSet.Status.DECLINED), null, null);
        OutcomeData declined = factory.process(bare, null).getMessage().getData();
        assertEquals(OutcomeParameterSet.Status.DECLINED, declined.getStatus());
        assertNull(declined.getAdditionalInfo());
    }
}
