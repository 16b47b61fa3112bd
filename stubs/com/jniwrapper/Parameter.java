/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: the base of every value
 * that is laid out in native memory or handed to a native function.
 */
package com.jniwrapper;

public abstract class Parameter
{
  /**
   * Bytes the value takes in native memory.
   */
  public abstract int getByteLength();

  /**
   * C alignment of the value inside a structure.
   */
  public int getAlignment()
  {
    return getByteLength();
  }

  public abstract void write(com.sun.jna.Pointer memory, long offset);

  public abstract void read(com.sun.jna.Pointer memory, long offset);

  /**
   * The Java type JNA passes or returns for this value.
   */
  public Class nativeType()
  {
    throw passedByPointer();
  }

  /**
   * The value as a function argument or a callback's result.
   */
  public Object toNative()
  {
    throw passedByPointer();
  }

  /**
   * Takes a function's result or a callback's argument.
   */
  public void fromNative(Object value)
  {
    throw passedByPointer();
  }

  /**
   * Runs after a call that took this value as an argument.
   */
  public void afterCall()
  {
  }

  private JNIWrapperException passedByPointer()
  {
    return new JNIWrapperException(getClass().getName() + " reaches native code only through a Pointer");
  }
}
