/*
 * Builds interface fakes from dynamic proxies that append each call, as text, to the shared calls
 * list, so a test can compare the exact call order with an expected list.
 */
package com.priravio.volumelimiter

import java.lang.reflect.Proxy

/**
 * A test double for any interface: it records each call as "name(arg, …)" and returns the default
 * value of the method's return type.
 */
class Recorder {
    val calls = mutableListOf<String>()

    inline fun <reified T> proxy(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += "${method.name}(${args.orEmpty().joinToString()})"
        // Primitive Boolean and Int returns need a non-null value or unboxing throws; every other
        // type, Unit included, gets null.
        when (method.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            else -> null
        }
    } as T
}
