package com.jniwrapper.xpcom;

/**
 * Message loop wrapper for XPCOM embedding. In most cases you won't need to access it directly.
 * Use {@link com.jniwrapper.xpcom.XpcFunctions#initialize} for initialization.
 *
 * @see com.jniwrapper.xpcom.XpcFunctions#initialize
 */
public abstract class XpcMessageLoop
{
  /**
   * Set through setInstance. Each static call below throws IllegalStateException while it is null.
   */
  private static XpcMessageLoop _instance = null;

  protected XpcMessageLoop()
  {
  }

  public static XpcMessageLoop getInstance()
  {
    if (_instance == null)
    {
      throw new IllegalStateException("Message loop is not initialized. "
                                      + "Please call initAWT() or initSWT() first");
    }

    return _instance;
  }

  /**
   * Replaces any existing loop without destroying it.
   */
  public static void setInstance(XpcMessageLoop xpcMessageLoop)
  {
    _instance = xpcMessageLoop;
  }

  public static void invokeLater(Runnable runnable)
  {
    getInstance().doInvokeLater(runnable);
  }

  public static void invokeAndWait(Runnable runnable)
  {
    getInstance().doInvokeAndWait(runnable);
  }

  /**
   * Delegates to the current loop. The instance stays set afterwards.
   */
  public static void destroy()
  {
    getInstance().doDestroy();
  }

  protected abstract void doDestroy();

  protected abstract void doInvokeAndWait(Runnable runnable);

  protected abstract void doInvokeLater(Runnable runnable);
}
