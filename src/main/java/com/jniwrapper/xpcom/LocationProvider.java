package com.jniwrapper.xpcom;

import java.io.File;

import org.mozilla.xpcom.IAppFileLocProvider;

/**
 * Tells the engine where its folders are: all of them lie in the GRE folder.
 */
public class LocationProvider implements IAppFileLocProvider
{
  private File _grePath;

  public LocationProvider(File grePath)
  {
    _grePath = grePath;
  }

  /**
   * Answers the GRE folder itself ("GreD", and "XCurProcD" as the engine runs from there), its
   * components, default preferences and chrome folders. Any other name gives null, which leaves
   * that folder to the engine's own default. The answers never change, so they are persistent.
   */
  public File getFile(String prop, boolean[] persistent)
  {
    persistent[0] = true;
    switch (prop)
    {
      case "GreD":
      case "XCurProcD":
        return _grePath;
      case "ComsD":
      case "GreComsD":
        return new File(_grePath, "components");
      case "PrfDef":
        return new File(new File(_grePath, "defaults"), "pref");
      case "AChrom":
        return new File(_grePath, "chrome");
      default:
        return null;
    }
  }
}
