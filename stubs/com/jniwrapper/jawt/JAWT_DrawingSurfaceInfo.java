/*
 * Stand-in for the native-call runtime's JAWT binding (com.jniwrapper.jawt): the leading member of
 * JAWT_DrawingSurfaceInfo, the pointer to its platform-specific info.
 */
package com.jniwrapper.jawt;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

public class JAWT_DrawingSurfaceInfo extends Structure
{
  public JAWT_DrawingSurfaceInfo(Structure platformInfo)
  {
    init(new Parameter[] {new Pointer(platformInfo)});
  }
}
