// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Properties;

/**
 * Entry point of the engine. The GRE is the folder named by the system property gre.path; once
 * embedding is initialized the managers serve the components. Nothing is drawn.
 */
public class Mozilla
{
  private static final Mozilla INSTANCE = new Mozilla();

  private Managers _managers;

  public static Mozilla getInstance()
  {
    return INSTANCE;
  }

  /**
   * The folder named by the system property gre.path; versions and properties are not checked.
   */
  public static File getGREPathWithProperties(GREVersionRange[] versions, Properties properties)
      throws FileNotFoundException
  {
    String path = System.getProperty("gre.path");
    if (path == null || !new File(path).exists())
    {
      throw new FileNotFoundException("No GRE found: the system property gre.path names no existing file or folder.");
    }
    return new File(path);
  }

  /**
   * Asks the provider for the GRE folder ("GreD"); the managers serve from then on.
   */
  public void initEmbedding(File libXULDirectory, File appDirectory, IAppFileLocProvider provider)
  {
    File greDirectory = provider.getFile("GreD", new boolean[1]);
    if (greDirectory == null || !greDirectory.isDirectory())
    {
      throw new IllegalArgumentException("The location provider gives no GRE folder.");
    }
    _managers = new Managers();
  }

  /**
   * Null before initEmbedding.
   */
  public nsIComponentManager getComponentManager()
  {
    return _managers;
  }

  /**
   * Null before initEmbedding.
   */
  public nsIServiceManager getServiceManager()
  {
    return _managers;
  }

  /**
   * obj when it, its superclasses or their interfaces declare an interface of the engine whose
   * IID constant equals iid; else null.
   */
  public static nsISupports queryInterface(nsISupports obj, String iid)
  {
    return serves(obj.getClass(), iid) ? obj : null;
  }

  private static boolean serves(Class<?> type, String iid)
  {
    for (Class<?> i : type.getInterfaces())
    {
      if (i.getName().startsWith("org.mozilla.xpcom.nsI") && (iid.equalsIgnoreCase(iidOf(i)) || serves(i, iid)))
      {
        return true;
      }
    }
    return type.getSuperclass() != null && serves(type.getSuperclass(), iid);
  }

  /**
   * The interface's NS_I..._IID constant: nsIWebBrowser has NS_IWEBBROWSER_IID.
   */
  private static String iidOf(Class<?> engineInterface)
  {
    String name = engineInterface.getSimpleName();
    try
    {
      return (String) engineInterface.getField("NS_" + name.substring(2).toUpperCase() + "_IID").get(null);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(name + " has no IID constant", e);
    }
  }
}
