package com.jniwrapper.x11;

import com.jniwrapper.LongInt;

/**
 * An X resource id, a C unsigned long. Drawable, Window and Colormap are all XIDs.
 */
public class XID extends LongInt
{
  public XID()
  {
  }

  public XID(XID xid)
  {
    super(xid);
  }
}
