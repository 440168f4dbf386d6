package com.priravio.volumelimiter;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Forwards to the shared kotlinx Dispatchers; other DispatcherProvider implementations can
 * substitute their own dispatchers.
 */
public final class DefaultDispatcherProvider implements DispatcherProvider {
    @Override
    public CoroutineDispatcher getDefault() {
        CoroutineDispatcher dispatcher;
        dispatcher = DispatcherProvider.DefaultImpls.getDefault(this);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher getIo() {
        CoroutineDispatcher dispatcher;
        dispatcher = DispatcherProvider.DefaultImpls.getIo(this);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher getMain() {
        CoroutineDispatcher dispatcher;
        dispatcher = DispatcherProvider.DefaultImpls.getMain(this);
        return dispatcher;
    }
}
