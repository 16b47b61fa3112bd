/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C unsigned char.
 */
package com.jniwrapper;

public class UInt8 extends IntegerParameter
{
  public UInt8()
  {
    super(1, false, 0);
  }
}
