/*
 * X11 visual identifier held as a 32-bit unsigned integer.
 */
package com.jniwrapper.x11;

import com.jniwrapper.UInt32;

public class VisualID extends UInt32
{
  public VisualID()
  {
  }

  public VisualID(long value)
  {
    super(value);
  }
}
