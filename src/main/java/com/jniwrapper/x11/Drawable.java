/*
 * An XID typed as an X11 drawable, built empty or from another XID.
 */
package com.jniwrapper.x11;

public class Drawable extends XID
{
  public Drawable()
  {
  }

  public Drawable(XID t)
  {
    super(t);
  }
}
