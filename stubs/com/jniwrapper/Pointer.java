/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C pointer to a
 * referent that lives in native memory, and Pointer.Void, a bare address.
 */
package com.jniwrapper;

import com.sun.jna.Memory;
import com.sun.jna.Native;

public class Pointer extends Parameter
{
  private final Parameter _referent;
  /**
   * Where the referent lives in native memory; 0 until it is written or an address is read.
   */
  private long _address;
  /**
   * Memory this pointer allocated for its referent, kept reachable while it is in use.
   */
  private Memory _memory;

  public Pointer(Parameter referent)
  {
    _referent = referent;
  }

  /**
   * A pointer to native memory that already holds the referent: the referent is read from there.
   */
  public Pointer(Parameter referent, Void address)
  {
    this(referent);
    fromNative(address.toNative());
  }

  public Parameter getReferent()
  {
    return _referent;
  }

  public int getByteLength()
  {
    return Native.POINTER_SIZE;
  }

  public void write(com.sun.jna.Pointer memory, long offset)
  {
    memory.setPointer(offset, writeReferent());
  }

  public void read(com.sun.jna.Pointer memory, long offset)
  {
    fromNative(memory.getPointer(offset));
  }

  public Class nativeType()
  {
    return com.sun.jna.Pointer.class;
  }

  /**
   * Passed by its address, with the referent written there first.
   */
  public Object toNative()
  {
    return writeReferent();
  }

  /**
   * The callee may have changed the referent, so it is read back.
   */
  public void afterCall()
  {
    readReferent();
  }

  /**
   * Takes the address and reads the referent from it; a null address leaves the referent as it is.
   */
  public void fromNative(Object value)
  {
    _address = com.sun.jna.Pointer.nativeValue((com.sun.jna.Pointer) value);
    readReferent();
  }

  /**
   * Writes the referent to its address, first allocating memory when there is none yet or when
   * the referent has outgrown the memory allocated here.
   */
  private com.sun.jna.Pointer writeReferent()
  {
    int length = _referent.getByteLength();
    boolean ownMemory = _memory != null && _address == com.sun.jna.Pointer.nativeValue(_memory);
    if (_address == 0 || (ownMemory && _memory.size() < length))
    {
      _memory = new Memory(Math.max(length, 1));
      _address = com.sun.jna.Pointer.nativeValue(_memory);
    }
    com.sun.jna.Pointer target = new com.sun.jna.Pointer(_address);
    _referent.write(target, 0);
    return target;
  }

  private void readReferent()
  {
    if (_address != 0)
    {
      _referent.read(new com.sun.jna.Pointer(_address), 0);
    }
  }

  /**
   * An untyped address, passed by value (C void*).
   */
  public static class Void extends IntegerParameter
  {
    public Void()
    {
      this(0);
    }

    public Void(long value)
    {
      super(Native.POINTER_SIZE, false, value);
    }

    public Void(Void value)
    {
      this(value.getValue());
    }

    public Class nativeType()
    {
      return com.sun.jna.Pointer.class;
    }

    public Object toNative()
    {
      return getValue() == 0 ? null : new com.sun.jna.Pointer(getValue());
    }

    public void fromNative(Object value)
    {
      setValue(com.sun.jna.Pointer.nativeValue((com.sun.jna.Pointer) value));
    }
  }
}
