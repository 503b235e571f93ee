// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

/** A broken exceptional postcondition; the checked classes only catch it. */
public class JMLExitExceptionalPostconditionError extends JMLAssertionError {
  public JMLExitExceptionalPostconditionError(Throwable cause) {
    super(cause);
  }
}
