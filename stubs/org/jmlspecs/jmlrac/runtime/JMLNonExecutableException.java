// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

/** Thrown by a contract clause that cannot be executed; such a clause counts as satisfied. */
public class JMLNonExecutableException extends RuntimeException {
}
