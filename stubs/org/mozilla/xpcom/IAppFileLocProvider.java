// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

import java.io.File;

/**
 * Implemented by the embedder: answers the folders the engine asks for by name ("GreD", ...), or
 * null for a name it leaves to the engine.
 */
public interface IAppFileLocProvider
{
  File getFile(String prop, boolean[] persistent);
}
