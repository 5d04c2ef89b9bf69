/*
 * Map reflection handles to Java members: a component's backing field, or a function handle's
 * caller member when that member is a Method; otherwise null.
 */
package app.reflect

import reflection.FunctionHandle
import reflection.LegacyComponent
import runtime.asCallableImpl
import runtime.asPropertyImpl
import java.lang.reflect.Field
import java.lang.reflect.Method

public val <T : Any> LegacyComponent<T>.javaField: Field?
  get() = asPropertyImpl(this)?.javaField

public val <R : Any?> FunctionHandle<R>.javaMethod: Method?
  get() = asCallableImpl(this)?.caller?.member as? Method
