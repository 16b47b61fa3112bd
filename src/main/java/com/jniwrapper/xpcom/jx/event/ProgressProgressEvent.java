package com.jniwrapper.xpcom.jx.event;

import org.mozilla.xpcom.nsIRequest;
import org.mozilla.xpcom.nsIWebProgress;

/**
 * More data arrived: the progress of the request and of the whole load. A maximum of -1 means the
 * size is not known.
 */
public class ProgressProgressEvent extends ProgressEvent
{
  private int _curSelfProgress;
  private int _maxSelfProgress;
  private int _curTotalProgress;
  private int _maxTotalProgress;

  public ProgressProgressEvent(String name, nsIWebProgress webProgress, nsIRequest request, int curSelfProgress,
                               int maxSelfProgress, int curTotalProgress, int maxTotalProgress)
  {
    super(name, webProgress, request);
    _curSelfProgress = curSelfProgress;
    _maxSelfProgress = maxSelfProgress;
    _curTotalProgress = curTotalProgress;
    _maxTotalProgress = maxTotalProgress;
  }

  public int getCurSelfProgress()
  {
    return _curSelfProgress;
  }

  public int getMaxSelfProgress()
  {
    return _maxSelfProgress;
  }

  public int getCurTotalProgress()
  {
    return _curTotalProgress;
  }

  public int getMaxTotalProgress()
  {
    return _maxTotalProgress;
  }
}
