/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C unsigned short.
 */
package com.jniwrapper;

public class UInt16 extends IntegerParameter
{
  public UInt16()
  {
    super(2, false, 0);
  }
}
