/*
 * Continuation of SequentialStrategy.load in Kotlin's state-machine form. label records which
 * suspension point load reached, and the remaining fields carry its locals while it is suspended.
 * invokeSuspend keeps the resume value in result before calling load with this object, so load
 * reads that value from here.
 */
package app.ads;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model.AdItem;

import org.jetbrains.annotations.NotNull;

/**
 * Holds SequentialStrategy.load's state across suspension points.
 */
public final class SequentialLoadContinuation extends ContinuationImpl {
    public int label;
    public SequentialStrategy manager;
    public Object data;
    public ArrayList results;
    public ArrayList pending;
    public AdItem adInfo;
    public SequentialStrategy current;
    public Object result;
    public final SequentialStrategy owner;

    /**
     * owner is the strategy whose load resumes; the caller's continuation goes to ContinuationImpl
     * as the completion.
     */
    public SequentialLoadContinuation(SequentialStrategy owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so load reuses this object rather than creating
        // a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
