/*
 * Builds an AWT popup menu whose items depend on a context code. createMenu clears the menu and
 * refills it for the document or link context, and leaves it empty for any other code. The
 * constructor wires the two link-opening items to inner actions that only print their names to
 * standard output.
 */
package com.jniwrapper.xpcom.jx;

import java.awt.HeadlessException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ContextMenu extends PopupMenu
{

  /**
   * The codes are single bits, so a combination such as CONTEXT_LINK | CONTEXT_IMAGE (3) is a
   * possible value but matches no case in createMenu.
   */
  public static final int CONTEXT_NONE = 0x0000;
  public static final int CONTEXT_LINK = 0x0001;
  public static final int CONTEXT_IMAGE = 0x0002;
  public static final int CONTEXT_DOCUMENT = 0x0004;
  public static final int CONTEXT_TEXT = 0x0008;
  public static final int CONTEXT_INPUT = 0x0010;

  /**
   * Item instances are created once and reused across createMenu calls, so listeners added in the
   * constructor persist.
   */
  private MenuItem _back = new MenuItem("Back");
  private MenuItem _forward = new MenuItem("Forward");
  private MenuItem _reload = new MenuItem("Reload");
  private MenuItem _stop = new MenuItem("Stop");
  private MenuItem _bookmarkPage = new MenuItem("Bookmark This Page");
  private MenuItem _savePageAs = new MenuItem("Save Page As...");
  private MenuItem _openLinkInNewTab = new MenuItem("Open Link in New Tab");
  private MenuItem _openLinkInNewWindow = new MenuItem("Open Link in New Window");

  private CreateNewBrowserAction _createNewBrowserAction = new CreateNewBrowserAction();
  private CreateNewTabAction _createNewTabAction = new CreateNewTabAction();

  public ContextMenu() throws HeadlessException
  {

    _openLinkInNewWindow.addActionListener(_createNewBrowserAction);
    _openLinkInNewTab.addActionListener(_createNewTabAction);
  }

  public void createMenu(int context)
  {
    // Clearing first keeps repeated calls from stacking items; CONTEXT_IMAGE, for example, then
    // leaves the menu empty.
    removeAll();
    switch (context)
    {
      case CONTEXT_DOCUMENT:
        add(_back);
        add(_forward);
        add(_reload);
        add(_stop);
        addSeparator();
        add(_bookmarkPage);
        add(_savePageAs);
        break;
      case CONTEXT_LINK:
        // Shares the same _bookmarkPage instance with the document layout; after removeAll only
        // one layout holds it.
        add(_openLinkInNewWindow);
        add(_openLinkInNewTab);
        addSeparator();
        add(_bookmarkPage);
        break;
    }
  }

  class CreateNewBrowserAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent e)
    {
      System.out.println("CreateNewBrowserAction");
    }
  }

  class CreateNewTabAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent e)
    {
      System.out.println("CreateNewTabAction");
    }
  }
}
