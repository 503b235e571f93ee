// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

/** A checked class, which keeps its surrogates by type name. */
public interface JMLCheckable {
  Object rac$getSurrogate(String typeName);
  
  void rac$setSurrogate(String typeName, JMLSurrogate surrogate);
}
