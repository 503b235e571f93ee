// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

/** A JMLExitNormalPostconditionError that surfaced inside a checked method's own call. */
public class JMLInternalNormalPostconditionError extends JMLAssertionError {
  public JMLInternalNormalPostconditionError(JMLExitNormalPostconditionError cause) {
    super(cause);
  }
}
