// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

/** A contract expression that could not be evaluated. */
public class JMLEvaluationError extends JMLAssertionError {
  public JMLEvaluationError(String message, Throwable cause) {
    super(message, cause);
  }
}
