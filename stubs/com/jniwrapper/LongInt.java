/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C long.
 */
package com.jniwrapper;

public class LongInt extends IntegerParameter
{
  public LongInt()
  {
    this(0);
  }

  public LongInt(long value)
  {
    super(com.sun.jna.Native.LONG_SIZE, true, value);
  }

  public LongInt(LongInt value)
  {
    this(value.getValue());
  }
}
