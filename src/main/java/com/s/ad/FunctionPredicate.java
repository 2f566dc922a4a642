/*
 * Wraps a Kotlin one-argument function as a java.util.function.Predicate; each test call hands the
 * function and argument to OutcomeMessage.Companion.invokePredicate for its boolean answer.
 */
package com.s.ad;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

final class FunctionPredicate implements Predicate {
    private final Function1 function;

    public FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        return OutcomeMessage.Companion.invokePredicate(this.function, obj);
    }
}
