// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

/** A JMLEntryPreconditionError that surfaced inside a checked method's own call. */
public class JMLInternalPreconditionError extends JMLAssertionError {
  public JMLInternalPreconditionError(JMLEntryPreconditionError cause) {
    super(cause);
  }
}
