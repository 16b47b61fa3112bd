package com.jniwrapper.x11;

/**
 * An XID naming a colormap, held in X11DrawingSurfaceInfo.
 */
public class Colormap extends XID
{
}
