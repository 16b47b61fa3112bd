/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C unsigned int.
 */
package com.jniwrapper;

public class UInt extends IntegerParameter
{
  public UInt()
  {
    super(4, false, 0);
  }
}
