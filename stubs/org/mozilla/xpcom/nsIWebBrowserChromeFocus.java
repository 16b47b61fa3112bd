// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIWebBrowserChromeFocus extends nsISupports
{
  String NS_IWEBBROWSERCHROMEFOCUS_IID = "{d2206418-1dd1-11b2-8e55-acddcd2bcfb8}";
}
