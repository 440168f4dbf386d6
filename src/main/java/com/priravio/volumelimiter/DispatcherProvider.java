/*
 * Abstracts which coroutine dispatchers code runs on, so an implementation can swap them;
 * DefaultImpls maps each getter to the matching kotlinx Dispatchers value.
 */
package com.priravio.volumelimiter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface DispatcherProvider {

    abstract class DefaultImpls {
        /**
         * The provider argument is ignored; each method returns the shared global dispatcher.
         */
        public static CoroutineDispatcher getIo(DispatcherProvider dispatcherProvider) {
            return Dispatchers.getIO();
        }

        public static CoroutineDispatcher getDefault(DispatcherProvider dispatcherProvider) {
            return Dispatchers.getDefault();
        }

        public static CoroutineDispatcher getMain(DispatcherProvider dispatcherProvider) {
            return Dispatchers.getMain();
        }
    }

    CoroutineDispatcher getDefault();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getMain();
}
