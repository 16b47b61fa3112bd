// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIDOMMouseEvent extends nsIDOMEvent
{
  String NS_IDOMMOUSEEVENT_IID = "{ff751edc-8b02-aae7-0010-8301838a3123}";

  int getClientX();

  int getClientY();
}
