/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a C struct whose members
 * are laid out in the order given to init, each at its C alignment; a nested structure sits
 * inline.
 */
package com.jniwrapper;

public abstract class Structure extends Parameter
{
  private Parameter[] _members = new Parameter[0];
  private long[] _offsets = new long[0];
  private int _length;
  private int _alignment = 1;

  protected void init(Parameter[] members)
  {
    _members = members;
    _offsets = new long[members.length];
    int offset = 0;
    for (int i = 0; i < members.length; i++)
    {
      int alignment = members[i].getAlignment();
      offset = align(offset, alignment);
      _offsets[i] = offset;
      offset += members[i].getByteLength();
      _alignment = Math.max(_alignment, alignment);
    }
    // Padded so that an array of these keeps every member aligned.
    _length = align(offset, _alignment);
  }

  private static int align(int offset, int alignment)
  {
    return (offset + alignment - 1) / alignment * alignment;
  }

  public int getByteLength()
  {
    return _length;
  }

  /**
   * That of the widest member.
   */
  public int getAlignment()
  {
    return _alignment;
  }

  public void write(com.sun.jna.Pointer memory, long offset)
  {
    for (int i = 0; i < _members.length; i++)
    {
      _members[i].write(memory, offset + _offsets[i]);
    }
  }

  public void read(com.sun.jna.Pointer memory, long offset)
  {
    for (int i = 0; i < _members.length; i++)
    {
      _members[i].read(memory, offset + _offsets[i]);
    }
  }
}
