/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a 64-bit signed integer.
 */
package com.jniwrapper;

public class Int64 extends IntegerParameter
{
  public Int64()
  {
    super(8, true, 0);
  }
}
