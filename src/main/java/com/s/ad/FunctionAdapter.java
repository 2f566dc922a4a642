/*
 * Wraps a Kotlin one-argument function as a java.util.function.Function, passing each apply call
 * with the wrapped function to OutcomeMessage.invokeFunction.
 */
package com.s.ad;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return OutcomeMessage.invokeFunction(this.function, obj);
    }
}
