// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

import java.lang.reflect.Method;

/** Base of the surrogate objects that hold a checked class's condition methods. */
public class JMLSurrogate {
  public static Method getMethod(Class type, String name, Class[] paramTypes)
      throws NoSuchMethodException {
    return type.getMethod(name, paramTypes);
  }
}
