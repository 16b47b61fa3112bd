/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: an integer of a fixed C
 * size, signed or not, passed by value.
 */
package com.jniwrapper;

public abstract class IntegerParameter extends Parameter
{
  private final int _size;
  private final boolean _signed;
  private long _value;

  protected IntegerParameter(int size, boolean signed, long value)
  {
    _size = size;
    _signed = signed;
    setValue(value);
  }

  public long getValue()
  {
    return _value;
  }

  /**
   * Keeps only the bits of the C size, sign-extended when the type is signed.
   */
  public void setValue(long value)
  {
    int unused = 64 - 8 * _size;
    _value = _signed ? (value << unused) >> unused : (value << unused) >>> unused;
  }

  public int getByteLength()
  {
    return _size;
  }

  public void write(com.sun.jna.Pointer memory, long offset)
  {
    switch (_size)
    {
      case 1: memory.setByte(offset, (byte) _value); break;
      case 2: memory.setShort(offset, (short) _value); break;
      case 4: memory.setInt(offset, (int) _value); break;
      default: memory.setLong(offset, _value);
    }
  }

  public void read(com.sun.jna.Pointer memory, long offset)
  {
    switch (_size)
    {
      case 1: setValue(memory.getByte(offset)); break;
      case 2: setValue(memory.getShort(offset)); break;
      case 4: setValue(memory.getInt(offset)); break;
      default: setValue(memory.getLong(offset));
    }
  }

  public Class nativeType()
  {
    switch (_size)
    {
      case 1: return byte.class;
      case 2: return short.class;
      case 4: return int.class;
      default: return long.class;
    }
  }

  public Object toNative()
  {
    switch (_size)
    {
      case 1: return Byte.valueOf((byte) _value);
      case 2: return Short.valueOf((short) _value);
      case 4: return Integer.valueOf((int) _value);
      default: return Long.valueOf(_value);
    }
  }

  public void fromNative(Object value)
  {
    setValue(((Number) value).longValue());
  }
}
