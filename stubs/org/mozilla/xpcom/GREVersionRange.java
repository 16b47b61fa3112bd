// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

/**
 * A range of GRE versions. The stand-in takes any GRE, so the range is not kept.
 */
public class GREVersionRange
{
  public GREVersionRange(String lower, boolean lowerInclusive, String upper, boolean upperInclusive)
  {
  }
}
