// Stand-in for the JML runtime, which no registry serves; see README.md.
package org.jmlspecs.jmlrac.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Decides which checks run. Levels: 1 preconditions, 2 normal and exceptional postconditions,
 * 3 invariants, 4 history constraints. enter()/exit() bracket each check, so the checker's own
 * calls are not checked again.
 */
public class JMLChecker {
  /** Class name to its Class, or to NO_CLASS for a name known to be missing. */
  public static final Map<String, Object> classes = new HashMap<>();
  
  public static final Object NO_CLASS = new Object();
  
  private static int level = 4;
  
  private static int depth = 0;
  
  public static boolean isActive(int n) {
    return level >= n && depth == 0;
  }
  
  public static int getLevel() {
    return level;
  }
  
  public static void enter() {
    depth++;
  }
  
  public static void exit() {
    depth--;
  }
}
