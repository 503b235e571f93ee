// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

/** A JMLExitExceptionalPostconditionError that surfaced inside a checked method's own call. */
public class JMLInternalExceptionalPostconditionError extends JMLAssertionError {
  public JMLInternalExceptionalPostconditionError(JMLExitExceptionalPostconditionError cause) {
    super(cause);
  }
}
