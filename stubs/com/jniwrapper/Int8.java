/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C signed char.
 */
package com.jniwrapper;

public class Int8 extends IntegerParameter
{
  public Int8()
  {
    super(1, true, 0);
  }
}
