/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a 32-bit unsigned integer.
 */
package com.jniwrapper;

public class UInt32 extends IntegerParameter
{
  public UInt32()
  {
    this(0);
  }

  public UInt32(long value)
  {
    super(4, false, value);
  }
}
