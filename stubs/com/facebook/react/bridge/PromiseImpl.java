// Stand-in for React Native (com.facebook.react): a promise that keeps how it was settled (what JavaScript would
// receive), and lets the caller wait for modules that settle it on another thread.
package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PromiseImpl implements Promise {
    private final CountDownLatch mSettled = new CountDownLatch(1);
    private volatile boolean mResolved;
    private volatile Object mValue;
    private volatile String mCode;
    private volatile String mMessage;
    private volatile Throwable mThrowable;

    /**
     * Nothing goes to JavaScript: the outcome is only kept in these fields, while React Native's
     * promise calls the resolve or reject callback it was given.
     */
    @Override
    public void resolve(Object value) {
        if (mSettled.getCount() == 0) {
            return;
        }
        mResolved = true;
        mValue = value;
        mSettled.countDown();
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, throwable == null ? null : throwable.getMessage(), throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        reject(null, throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        if (mSettled.getCount() == 0) {
            return;
        }
        mCode = code;
        mMessage = message;
        mThrowable = throwable;
        mSettled.countDown();
    }

    public boolean await(long millis) throws InterruptedException {
        return mSettled.await(millis, TimeUnit.MILLISECONDS);
    }

    public boolean isSettled() {
        return mSettled.getCount() == 0;
    }

    public boolean isResolved() {
        return mResolved;
    }

    public Object getValue() {
        return mValue;
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }
}
