/*
 * Supplies SafetyNetAttestor objects through Dagger's Factory interface. create returns one shared
 * factory held by InstanceHolder, and get builds a new attestor through getAttestor and
 * newSession. Each method also updates the static state and counter fields, and several return
 * only when the updated value has one parity, so a result depends on the order and number of
 * earlier calls.
 */
package com.s.attestation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SafetyNetAttestor_Factory implements Factory {
    private static int state = 1;
    private static int counter;

    private static SafetyNetAttestor getAttestor() {
        int next = state + 75;
        counter = next % 128;
        if (next % 2 == 0) {
            // Starting from state 1 and counter 0, next is 76, which is even, so newSession runs.
            // It sets state to 107, and following becomes 108, which is even, so the attestor is
            // returned.
            SafetyNetAttestor attestor = newSession();
            int following = state + 1;
            counter = following % 128;
            if (following % 2 == 0) {
                return attestor;
            }
            throw new ArithmeticException();
        }
        newSession();
        throw null;
    }

    private static SafetyNetAttestor newSession() {
        SafetyNetAttestor attestor = new SafetyNetAttestor();
        // ((a | b) << 1) - (a ^ b) always equals a + b, so this is counter + 31. With counter 76
        // it gives 107, which is odd, so the attestor is returned.
        int next = ((counter | 0x1f) << 1) - (counter ^ 0x1f);
        state = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return attestor;
    }

    @Override
    public final Object get() {
        // By the same identity this is counter + 9.
        int next = ((counter | 9) << 1) - (counter ^ 9);
        state = next % 128;
        if (next % 2 != 0) {
            return getAttestor();
        }
        getAttestor();
        throw null;
    }

    public static SafetyNetAttestor_Factory create() {
        int next = counter + 12 - 1;
        state = next % 128;
        SafetyNetAttestor_Factory instance = InstanceHolder.getInstance();
        // (a ^ b) + ((a & b) << 1) equals a + b, so this is state + 29.
        int following = (state ^ 0x1d) + ((state & 0x1d) << 1);
        counter = following % 128;
        if (following % 2 == 0) {
            return instance;
        }
        throw null;
    }

    static final class InstanceHolder {
        /**
         * The holder's class initialization builds the shared factory once, on the first call to
         * getInstance.
         */
        private static final SafetyNetAttestor_Factory instance = new SafetyNetAttestor_Factory();
        private static int state = 1;
        private static int counter;

        static {
            int next = counter + 31;
            state = next % 128;
        }

        static SafetyNetAttestor_Factory getInstance() {
            int current = state;
            int next = ((current | 0x27) << 1) - (current ^ 0x27);
            counter = next % 128;
            SafetyNetAttestor_Factory factory = instance;
            int following = ((current | 0x49) << 1) - (current ^ 0x49);
            counter = following % 128;
            if (following % 2 == 0) {
                return factory;
            }
            throw null;
        }
    }
}
