// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

import java.util.Set;

/** A broken precondition, or a precondition expression that threw. */
public class JMLEntryPreconditionError extends JMLAssertionError {
  public JMLEntryPreconditionError(String className, String where, Set violations) {
    super("precondition", className, where, violations);
  }
  
  public JMLEntryPreconditionError(Throwable cause) {
    super(cause);
  }
}
