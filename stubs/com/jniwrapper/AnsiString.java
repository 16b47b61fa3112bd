/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a NUL-terminated C
 * string in the platform's default encoding.
 */
package com.jniwrapper;

import com.sun.jna.Native;

public class AnsiString extends Parameter
{
  private String _value = "";

  public void setValue(String value)
  {
    _value = value;
  }

  /**
   * The number of characters, without the terminating NUL.
   */
  public int getLength()
  {
    return _value.length();
  }

  public int getByteLength()
  {
    return Native.toByteArray(_value).length;
  }

  public int getAlignment()
  {
    return 1;
  }

  public void write(com.sun.jna.Pointer memory, long offset)
  {
    memory.setString(offset, _value);
  }

  public void read(com.sun.jna.Pointer memory, long offset)
  {
    _value = memory.getString(offset);
  }
}
