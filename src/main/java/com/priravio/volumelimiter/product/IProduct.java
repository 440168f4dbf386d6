package com.priravio.volumelimiter.product;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IProduct {
    int getDescriptionResId();
    /**
     * Suspend methods: each returns its result or the coroutine suspended marker.
     */
    Object grant(Continuation<? super Unit> continuation);
    Object isGranted(Continuation<? super Boolean> continuation);

    Object revoke(Continuation<? super Unit> continuation);
}
