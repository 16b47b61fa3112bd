/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C boolean held in a
 * 4-byte int (gboolean, X11 Bool, PRBool).
 */
package com.jniwrapper;

public class Bool extends Parameter
{
  public static final Bool TRUE = new Bool(true);

  private final Int _value = new Int();

  public Bool()
  {
  }

  private Bool(boolean value)
  {
    _value.setValue(value ? 1 : 0);
  }

  public boolean getValue()
  {
    return _value.getValue() != 0;
  }

  public int getByteLength()
  {
    return _value.getByteLength();
  }

  public void write(com.sun.jna.Pointer memory, long offset)
  {
    _value.write(memory, offset);
  }

  public void read(com.sun.jna.Pointer memory, long offset)
  {
    _value.read(memory, offset);
  }

  public Class nativeType()
  {
    return _value.nativeType();
  }

  public Object toNative()
  {
    return _value.toNative();
  }

  public void fromNative(Object value)
  {
    _value.fromNative(value);
  }
}
