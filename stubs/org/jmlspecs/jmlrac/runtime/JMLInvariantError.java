// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

import java.util.Set;

/** A broken invariant, or an invariant expression that threw. */
public class JMLInvariantError extends JMLAssertionError {
  public JMLInvariantError(String className, String where, Set violations) {
    super("invariant", className, where, violations);
  }
  
  public JMLInvariantError(Throwable cause) {
    super(cause);
  }
}
