package com.jniwrapper.xpcom.jx;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.mozilla.xpcom.nsIDOMNode;

/**
 * The ContextMenuProvider class represents a standard pop-up menu for the browser.
 */
public class ContextMenuProvider extends JPopupMenu
{

  /**
   *  Usual state of state. There is no context menu.
   */
  public static final int CONTEXT_NONE = 0x0000;

  /**
   * Context menu for link.
   */
  public static final int CONTEXT_LINK = 0x0001;

  /**
   * Context menu for image and link+image.
   */
  public static final int CONTEXT_IMAGE = 0x0002;

  /**
   * Usual context menu for document.
   */
  public static final int CONTEXT_DOCUMENT = 0x0004;

  /**
   * Context menu for selected text.
   */
  public static final int CONTEXT_TEXT = 0x0008;

  /**
   * Context menu for text input.
   */
  public static final int CONTEXT_INPUT = 0x0010;

  /**
   * This static field is shared by every menu. Chrome setStatus writes each non-empty status text
   * here.
   */
  private static String _lastState;

  /**
   * Item for going back.
   */
  private JMenuItem _back = new JMenuItem("Back");

  /**
   * Item for going forward.
   */
  private JMenuItem _forward = new JMenuItem("Forward");

  /**
   * Item for reloading the page.
   */
  private JMenuItem _reload = new JMenuItem("Refresh");

  /**
   * Item for stopping the page load.
   */
  private JMenuItem _stop = new JMenuItem("Stop");

  /**
   * Item for opening a link in a new tab.
   */
  private JMenuItem _openLinkInNewTab = new JMenuItem("Open Link in New Tab");

  private JMenuItem _imageProperties = new JMenuItem("Properties");

  private JMenuItem _linkProperties = new JMenuItem("Properties");

  /**
   * Properties item for a link that contains an image.
   */
  private JMenuItem _linkImageProperties = new JMenuItem("Properties");

  /**
   * Item for saving an image.
   */
  private JMenuItem _saveImageAs = new JMenuItem("Save Image As...");

  private WebBrowser _browser;
  private nsIDOMNode _node;

  /**
   * Flag of state.
   */
  private int _context;

  /**
   * Default constructor.
   * Add action to items while push them.
   *
   * @throws HeadlessException When GraphicsEnvironment.isHeadless() returns true.
   */
  public ContextMenuProvider() throws HeadlessException
  {
    _back.addActionListener(new DefaultAbstractAction());
    _forward.addActionListener(new DefaultAbstractAction());
    _reload.addActionListener(new DefaultAbstractAction());
    _stop.addActionListener(new DefaultAbstractAction());
    _openLinkInNewTab.addActionListener(new DefaultAbstractAction());
    _imageProperties.addActionListener(new DefaultAbstractAction());
    _linkProperties.addActionListener(new DefaultAbstractAction());
    _saveImageAs.addActionListener(new DefaultAbstractAction());
    _linkImageProperties.addActionListener(new DefaultAbstractAction());
  }

  public void setBrowser(WebBrowser browser)
  {
    _browser = browser;
  }

  /**
   * Option reference to a local web browser.
   *
   * @return return local web browser by request type.
   */
  public WebBrowser getBrowser()
  {
    return _browser;
  }

  /**
   * Setter NSIDOM node.
   *
   * @param node The node.
   */
  public void setNode(nsIDOMNode node)
  {
    _node = node;
  }

  /**
   * @return NSIDOM node.
   */
  public nsIDOMNode getNode()
  {
    return _node;
  }

  /**
   * @return active context of menu.
   */
  public int getContext()
  {
    return _context;
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addBackAction(AbstractAction action)
  {
    _back.addActionListener(action);
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addForwardAction(AbstractAction action)
  {
    _forward.addActionListener(action);
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addReloadAction(AbstractAction action)
  {
    _reload.addActionListener(action);
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addStopAction(AbstractAction action)
  {
    _stop.addActionListener(action);
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addOpenLinkInNewTabAction(AbstractAction action)
  {
    _openLinkInNewTab.addActionListener(action);
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addSaveImageAs(AbstractAction action)
  {
    _saveImageAs.addActionListener(action);
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addLinkPropertiesAction(AbstractAction action)
  {
    _linkProperties.addActionListener(action);
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addImagePropertiesAction(AbstractAction action)
  {
    _imageProperties.addActionListener(action);
  }

  /**
   * Adds the specified action listener to receive action events from the menu item.
   *
   * @param action - the action listener to be added.
   */
  public void addLinkImagePropertiesAction(AbstractAction action)
  {
    _linkImageProperties.addActionListener(action);
  }

  public static void setLastState(String url)
  {
    _lastState = url;
  }

  public static String getLastState()
  {
    return _lastState;
  }

  /**
   * Creates menu by requesting type.
   * @param context  requesting type, one of the CONTEXT_ values or a combination of them.
   */
  public void createMenu(long context)
  {
    removeAll();
    // Casting to int drops the upper 32 bits of the context.
    _context = (int) context;

    // The switch matches exact values. Only the single flags shown and the pair IMAGE|LINK build a
    // menu; other combinations leave it empty.
    switch (_context)
    {
      case CONTEXT_DOCUMENT:
      {
        // setBrowser must be called before a document menu is built, because _browser is read
        // here. add returns the item, so it can be enabled in the same call.
        add(_back).setEnabled(_browser.getCanGoBack());
        add(_forward).setEnabled(_browser.getCanGoForward());
        add(_reload);
        add(_stop);
        break;
      }
      case CONTEXT_LINK:
      {
        add(_openLinkInNewTab);
        addSeparator();
        add(_linkProperties);
        break;
      }
      case CONTEXT_IMAGE:
      {
        add(_saveImageAs);
        addSeparator();
        add(_imageProperties);
        break;
      }
      // A link that contains an image gets both the link items and the image items, plus its own
      // Properties item.
      case CONTEXT_IMAGE | CONTEXT_LINK: //LINK+IMAGE
      {
        add(_openLinkInNewTab);
        addSeparator();
        add(_saveImageAs);
        addSeparator();
        add(_linkImageProperties);
        break;
      }
    }
  }

  /**
   * The default action listener.
   */
  class DefaultAbstractAction extends AbstractAction
  {
    /**
     * Firing this listener does nothing. Real behavior comes from the actions added through the
     * add...Action methods.
     */
    public void actionPerformed(ActionEvent e)
    {
    }

    public boolean isEnabled()
    {
      return false;
    }
  }

}
