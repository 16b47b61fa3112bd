/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C int.
 */
package com.jniwrapper;

public class Int extends IntegerParameter
{
  public Int()
  {
    this(0);
  }

  public Int(long value)
  {
    super(4, true, value);
  }

  public Int(Int value)
  {
    this(value.getValue());
  }
}
