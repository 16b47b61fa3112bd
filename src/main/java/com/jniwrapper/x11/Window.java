/*
 * X11 window XID, built empty, from another XID or from a number.
 */
package com.jniwrapper.x11;

public class Window extends XID
{
  public Window()
  {
  }

  public Window(XID xid)
  {
    super(xid);
  }

  public Window(long value)
  {
    setValue(value);
  }
}
