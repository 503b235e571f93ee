// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

import java.util.Set;

/** Supertype of every contract error. */
public class JMLAssertionError extends Error {
  protected JMLAssertionError(String kind, String className, String where, Set violations) {
    super(kind + " violated in " + className + "." + where
          + (violations.isEmpty() ? "" : ": " + violations));
  }
  
  public JMLAssertionError(String message, Throwable cause) {
    super(message, cause);
  }
  
  public JMLAssertionError(Throwable cause) {
    super(cause);
  }
}
