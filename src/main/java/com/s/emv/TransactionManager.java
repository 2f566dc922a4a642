/*
 * Runs one card transaction through the VACThinClient library over a caller-supplied CardChannel
 * and turns the library's result into a TransactionState. getInstance builds one manager, which
 * initializes the library with the application context. process stores the channel, resets the
 * shared TransactionState, builds a Transaction from TagStore's tags and starts it with a
 * ChannelReader. That reader forwards presence checks and command exchanges to the channel and
 * records each command and status word. Afterwards the result tags, the CVM result and the mapped
 * final status go into the state, and the library's internal data is cleared.
 */
package com.s.emv;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.visa.vac.tc.VACThinClient;
import com.visa.vac.tc.emvconverter.EmvReader;
import com.visa.vac.tc.emvconverter.Transaction;
import com.visa.vac.tc.emvconverter.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TransactionManager {
    public static int keyOffset = 0;
    /**
     * decodeName reads this byte table, which the static initializer sets before any instance
     * exists.
     */
    private static byte[] encodedName;

    private static int counter = 0;
    private static int state = 1;

    /**
     * Maps the library's finalStatus strings to outcomes. A string absent from the map makes get
     * return null, and setStatus then stores null.
     */
    private static HashMap<String, TransactionOutcome> statusMap;
    /**
     * Maps the library's cvm strings to CvmType values. The code of the mapped value becomes the
     * single value byte of the CVM result tag.
     */
    private static HashMap<String, CvmType> cvmMap;
    private static Context appContext = null;
    private static TransactionManager instance = null;
    /**
     * Shared across calls: process replaces it with TransactionState.getInstance, and
     * ChannelReader reads it through currentState during a run.
     */
    private static TransactionState transactionState = null;
    private CardChannel cardChannel;

    static {
        initEncodedName();
        statusMap = new HashMap<String, TransactionOutcome>() {
            {
                put("COMPLETED", TransactionOutcome.COMPLETED);
                put("TERMINATED", TransactionOutcome.ABORTED);
                put("DECLINED", TransactionOutcome.DECLINED);
                put("TRYAGAIN", TransactionOutcome.SELECTAGAIN);
                put("TRYNEXT", TransactionOutcome.TRYNEXT);
            }
        };
        cvmMap = new HashMap<String, CvmType>() {
            {
                put("CVMNotRequired", CvmType.CVM_NOT_REQUIRED);
                put("CVMSignature", CvmType.SIGNATURE);
                put("CVMOnlinePIN", CvmType.ONLINE_PIN);
                put("CVMDeclined", CvmType.CVM_DECLINED);
            }
        };
        int next = counter + 113;
        state = next % 128;
    }

    static void initEncodedName()
    {
        encodedName = new byte[]{115, 103, -45, 109, -2, 9, -5, -6, 33, -33, 19, -2, -8, 23, -30, 17, -2, -2};
        keyOffset = 9;
    }

    static TransactionState currentState() {
        int current = counter;
        int next = current + 77;
        state = next % 128;
        if (next % 2 != 0) {
            TransactionState result = transactionState;
            state = (current + 97) % 128;
            return result;
        }
        throw new ArithmeticException();
    }

    static CardChannel channelOf(TransactionManager manager) {
        int current = state;
        counter = (current + 101) % 128;
        CardChannel channel = manager.cardChannel;
        int next = current + 113;
        counter = next % 128;
        if (next % 2 == 0) {
            return channel;
        }
        throw null;
    }

    private TransactionManager(Context context) {
        appContext = context;

        try {
            VACThinClient vacThinClient = VACThinClient.getInstance();
            // Initializes the library with the context and empty strings. This happens once, when
            // the single manager is built.
            vacThinClient.init(context, "", "", null);
            HashMap<String, byte[]> localData = new HashMap<String, byte[]>();
            localData.put(Utils.shortToString((short) -8446), Defaults.getValue());
        } catch (Exception exception) {
            // On failure, the no-argument Throwable method whose name decodeName rebuilds is
            // invoked reflectively on the caught exception.
            try {
                Object[] methodName = new Object[1];
                decodeName(methodName);
                Throwable.class.getMethod((String) methodName[0], (Class<?>[]) null).invoke(exception, (Object[]) null);
            } catch (Throwable th) {
                // Method.invoke wraps an exception thrown by the target, so the wrapped cause is
                // rethrown unchecked when present, and otherwise the reflection error itself.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
    }

    /**
     * The context from the first call is kept. Later calls ignore their argument and return the
     * same manager.
     */
    public static TransactionManager getInstance(Context context) {
        int next = counter + 49;
        state = next % 128;
        if (instance == null) {
            instance = new TransactionManager(context);
            counter = (state + 113) % 128;
        }
        return instance;
    }

    public final TransactionState process(CardChannel cardChannel) {
        // The channel must be stored before startTransaction, because ChannelReader reaches it
        // through channelOf during the run.
        this.cardChannel = cardChannel;
        HashMap<String, byte[]> inputTags = TagStore.getInstance().getTags();
        transactionState = TransactionState.getInstance();
        int next = TransactionState.counter + 115;
        TransactionState.sequence = next % 128;
        if (next % 2 == 0) {
            transactionState.tags.clear();
            transactionState.reservedTags.clear();
            transactionState.command = null;
            transactionState.statusWord = null;
            throw null;
        }
        // The same state instance is reused, so clearing both tag maps and the last command and
        // status word keeps an earlier transaction's results out of this one.
        transactionState.tags.clear();
        transactionState.reservedTags.clear();
        transactionState.command = null;
        transactionState.statusWord = null;

        try {
            Transaction transaction = new Transaction();
            transaction.amount = Utils.getHexString(inputTags.get(Utils.shortToString((short) -24830)));
            transaction.transactionType = resolveType(inputTags);
            transaction.emvReader = new ChannelReader();
            // When the input tags hold nothing under the -8447 key, a six-byte value of 0x99 bytes
            // is put into TagStore's shared map, where it stays for later transactions.
            if (inputTags.get(Utils.shortToString((short) -8447)) == null) {
                int step = state + 77;
                counter = step % 128;
                String key = Utils.shortToString((short) -8447);
                inputTags.put(key, new byte[]{-103, -103, -103, -103, -103, -103});
            }

            VACThinClient client = VACThinClient.getInstance();
            Context context = appContext;
            Callback callback = new Callback();

            // Every input tag, including any default just added, is copied into the map passed to
            // startTransaction.
            ArrayMap traceability = new ArrayMap<>();
            Iterator<?> it = inputTags.entrySet().iterator();
            int loopStart = state + 47;
            counter = loopStart % 128;

            while (it.hasNext()) {
                int step = counter + 113;
                state = step % 128;
                Map.Entry entry = (Map.Entry) it.next();
                traceability.put(entry.getKey(), entry.getValue());
            }

            client.startTransaction(context, transaction, callback, traceability);
            String key2 = Utils.shortToString((short) -8445);
            byte[] value = null;
            // With no cvm, null is stored under the CVM key. Otherwise the cvm string is mapped
            // through cvmMap and its code wrapped as a TLV. An unmapped string makes get return
            // null, getCode then throws, and control moves to the catch block.
            if (transaction.cvm != null) {
                value = Utils.toTlv(key2, new byte[]{cvmMap.get(transaction.cvm).getCode()});
                int step = counter + 39;
                state = step % 128;
            }
            
            transaction.resultTlv.put(key2, value);
            // Both this key and the CVM key are in TransactionState's internalKeys, so setTags
            // places these entries in reservedTags rather than tags.
            String key3 = Utils.shortToString((short) -8447);
            transaction.resultTlv.put(key3, TagStore.getInstance().getTags().get(key3));

            transactionState.setTags(transaction.resultTlv);
            transactionState.setStatus(statusMap.get(transaction.finalStatus));
        } catch (Exception exception) {
            // On any exception the shared state is marked ABORTED, and any tags already set are
            // kept. If the reflective call then fails, that failure is rethrown. Otherwise
            // execution continues, and the ABORTED state is returned.
            transactionState = TransactionState.getInstance();
            transactionState.setStatus(TransactionOutcome.ABORTED);
            try {
                Object[] methodName = new Object[1];
                decodeName(methodName);
                Throwable.class.getMethod((String) methodName[0], (Class<?>[]) null).invoke(exception, (Object[]) null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }

        // Runs after both a completed run and a handled exception, before the state is returned.
        VACThinClient.getInstance().clearInternalData();
        return transactionState;
    }

    /**
     * Looks up the type tag under the key built from 156 and, if that is absent, under the same
     * key with its leading zero trimmed. A first byte of 0 gives "Payment" and 32 gives "Refund".
     * Any other byte, an empty array or a missing tag gives null.
     */
    private static String resolveType(HashMap<String, byte[]> tags) 
    {
        byte[] txnTypeVal = tags.get(Utils.shortToString((short) 156));
        if (txnTypeVal == null) {
            txnTypeVal = tags.get(Utils.trimLeadingZero(Utils.shortToString((short) 156)));
        }

        String type = null;
        if (txnTypeVal != null) {
            int current = counter;
            int next = current + 97;
            state = next % 128;

            if (next % 2 == 0) throw null;

            int length = txnTypeVal.length;

            if (length > 0) {
                byte txnType = txnTypeVal[0];
                if (txnType == 0) {
                    state = (current + 91) % 128;
                    type = "Payment";
                } else if (txnType == 32) {
                    type = "Refund";
                }
            }
        }

        return type;
    }

    // Rebuilds a 15-character string from the encoded byte table.
    private static void decodeName(Object[] out) {
        // The first character is 112, and each of the next 14 is the previous value minus the next
        // table byte, reading indexes 4 through 17 of the 18-byte table.
        byte[] source = encodedName;
        byte[] result = new byte[15];
        int index = 4;
        int value = 112;
        int position = 0;
        if (source == null) {
            value -= 14;
            index++;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == 14) {
                // The hibyte constructor with 0 turns each byte into the char holding that byte in
                // its low eight bits.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value -= source[index];
            index++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return type lets callers write "throw sneakyThrow(x)", so
        // the compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * Adapts the channel stored by process to the library's EmvReader. It reports interface values
     * of 1, reports start as successful, and forwards presence checks and exchanges to that
     * channel.
     */
    final class ChannelReader extends EmvReader {
        private static int state = 1;
        private static int counter;
        private TransactionManager client;

        private ChannelReader() {
            this.client = TransactionManager.this;
        }

        @Override
        public final int getActiveInterface() {
            int current = counter;
            state = (current + 27) % 128;
            int next = current + 53;
            state = next % 128;
            if (next % 2 != 0) return 1;
            throw new ArithmeticException();
        }

        @Override
        public final int getInterfaceType() {
            int next = state + 15;
            counter = next % 128;
            int following = counter + 13;
            state = following % 128;
            if (following % 2 != 0) return 1;
            throw new ArithmeticException();
        }

        @Override
        public final boolean isCardPresent() {
            counter = (state + 107) % 128;
            boolean cardPresent = TransactionManager.channelOf(client).isCardPresent();
            int next = state + 29;
            counter = next % 128;
            if (next % 2 == 0) return cardPresent;
            throw null;
        }

        @Override
        public final boolean start() {
            state = (counter + 83) % 128;
            counter = (state + 53) % 128;
            return true;
        }

        @Override
        public final byte[] sendAndReceive(byte[] adpuCmd) throws Exception {
            counter = (state + 111) % 128;
            TransactionState current = TransactionManager.currentState();
            TransactionState.counter = (TransactionState.sequence + 83) % 128;
            // A copy of each command goes into the shared state, so after the run command holds
            // the last one sent.
            current.command = new byte[adpuCmd.length];
            Utils.arrayCopy(adpuCmd, (short) 0, current.command, (short) 0, (short) adpuCmd.length);

            int next = TransactionState.sequence + 63;
            TransactionState.counter = next % 128;
            if (next % 2 == 0) {
                // The full response goes back to the library, while setStatusWord keeps only its
                // last two bytes in the state.
                byte[] sw = TransactionManager.channelOf(client).transceive(adpuCmd);
                TransactionManager.currentState().setStatusWord(sw);
                counter = (state + 35) % 128;
                return sw;
            }

            throw new ArithmeticException();
        }

        @Override
        public final void stop() {
            state = (counter + 59) % 128;
        }

        @Override
        public final void updateActivity(Activity activity) {
            int next = counter + 101;
            state = next % 128;
            if (next % 2 != 0) return;
            throw null;
        }

        @Override
        public final void sendCancel() {
            state = (counter + 31) % 128;
        }
    }

    /**
     * Receives the library's progress, CVM, failure and completion notifications. None of them
     * reads the Transaction; process reads the results from it after startTransaction returns.
     */
    final class Callback implements VACThinClient.TransactionCallback {
        private static int state = 1;
        private static int counter;
        private TransactionManager manager;

        private Callback() {
            this.manager = TransactionManager.this;
        }

        @Override
        public final void onProgress(int code, Transaction transaction) {
            int next = counter + 5;
            state = next % 128;
            if (next % 2 != 0) return;
            throw new ArithmeticException();
        }

        @Override
        public final void onCVM(int code, Transaction transaction) {
            counter = (state + 107) % 128;
        }

        @Override
        public final void onFailure(int code, Transaction transaction) {
            int next = state + 51;
            counter = next % 128;
            if (next % 2 == 0) return;
            throw null;
        }

        @Override
        public final void onComplete(int code, Transaction transaction) {
            int next = counter + 49;
            state = next % 128;
            if (next % 2 != 0) return;
            throw new ArithmeticException();
        }
    }
}
