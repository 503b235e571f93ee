// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

import java.util.Set;

/** A broken normal postcondition, or a normal postcondition expression that threw. */
public class JMLExitNormalPostconditionError extends JMLAssertionError {
  public JMLExitNormalPostconditionError(String className, String where, Set violations) {
    super("normal postcondition", className, where, violations);
  }
  
  public JMLExitNormalPostconditionError(Throwable cause) {
    super(cause);
  }
}
