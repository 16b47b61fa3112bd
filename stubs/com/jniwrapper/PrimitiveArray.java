/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a byte array laid out
 * inline.
 */
package com.jniwrapper;

public class PrimitiveArray extends Parameter
{
  private final byte[] _bytes;

  public PrimitiveArray(byte[] bytes)
  {
    _bytes = bytes;
  }

  public int getByteLength()
  {
    return _bytes.length;
  }

  public int getAlignment()
  {
    return 1;
  }

  public void write(com.sun.jna.Pointer memory, long offset)
  {
    memory.write(offset, _bytes, 0, _bytes.length);
  }

  public void read(com.sun.jna.Pointer memory, long offset)
  {
    memory.read(offset, _bytes, 0, _bytes.length);
  }
}
