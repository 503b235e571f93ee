/*
 * Runs one round of a console menu: it prints an exit option, reads one line as the selection and
 * answers with an exit message. Each public operation is wrapped in run-time assertion checks from
 * the JML runtime library. When checking is enabled, each public method checks invariants and its
 * precondition, runs the matching internal method, and then checks its postconditions and history
 * constraints. When checking is disabled it calls the internal method directly. Each method's
 * precondition outcome lives in a boolean field and, above checking level 1, is pushed on a
 * per-method stack so the postcondition step can pop it back.
 */
package dtu.library.ui;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.jmlspecs.jmlrac.runtime.JMLAssertionError;
import org.jmlspecs.jmlrac.runtime.JMLCheckable;
import org.jmlspecs.jmlrac.runtime.JMLChecker;
import org.jmlspecs.jmlrac.runtime.JMLEntryPreconditionError;
import org.jmlspecs.jmlrac.runtime.JMLEvaluationError;
import org.jmlspecs.jmlrac.runtime.JMLExitExceptionalPostconditionError;
import org.jmlspecs.jmlrac.runtime.JMLExitNormalPostconditionError;
import org.jmlspecs.jmlrac.runtime.JMLInternalExceptionalPostconditionError;
import org.jmlspecs.jmlrac.runtime.JMLInternalNormalPostconditionError;
import org.jmlspecs.jmlrac.runtime.JMLInternalPreconditionError;
import org.jmlspecs.jmlrac.runtime.JMLInvariantError;
import org.jmlspecs.jmlrac.runtime.JMLNonExecutableException;
import org.jmlspecs.jmlrac.runtime.JMLSurrogate;

public class LibraryUI  implements org.jmlspecs.jmlrac.runtime.JMLCheckable {
  /**
   * Saved printMenu precondition outcomes, one per entry; each entry is a one-element Object array
   * holding a Boolean, pushed by savePrintMenuPre and popped by restorePrintMenuPre.
   */
  private transient Stack printMenuStack;
  /**
   * Result of the latest printMenu precondition evaluation (true when the writer is non-null);
   * nested calls can overwrite it, which is why it is also saved on the stack.
   */
  private transient boolean printMenuPre;
  /**
   * Saved waitForSelection precondition outcomes, in the same one-element-array form as the
   * printMenu stack.
   */
  private transient Stack waitForSelectionStack;
  /**
   * True when the reader passed to the current waitForSelection call was non-null; the
   * postcondition only fails when this is true.
   */
  private transient boolean waitForSelectionPre;
  /**
   * Saved processSelection precondition outcomes, in the same form as the other two stacks.
   */
  private transient Stack processSelectionStack;
  /**
   * True when choice, reader and writer were all non-null on entry to processSelection.
   */
  private transient boolean processSelectionPre;
  /**
   * Lazily created map from surrogate class name to surrogate instance, written by
   * rac$setSurrogate and read by rac$getSurrogate; it stays null until one of them runs.
   */
  public transient Map rac$surrogates;
  
  /**
   * Read through rac$dented; when false, every public wrapper skips all checks and calls its
   * internal method directly.
   */
  private transient boolean checkingEnabled = true;
  
  public static transient int rac$level = -1;
  
  public static final boolean rac$RAC_COMPILED = true;
  
  
  private static transient boolean classInitialized = true;
  
  /**
   * Set only at the end of initStacks; wrappers test it so no save or restore runs before the
   * stacks exist.
   */
  private transient boolean initialized;
  
  static {
    // Registers this class under its full name in the shared class cache, so forName can later
    // resolve it without calling Class.forName again, then checks static invariants at class
    // initialization.
    try {
      JMLChecker.classes.put("dtu.library.ui.LibraryUI", Class.forName("dtu.library.ui.LibraryUI"));
      checkInv$static("<clinit>");
    }
    catch (Throwable undeclared) {
      // Any throwable, checked or not, leaves the initializer unchanged because rethrow hides its
      // checked type from the compiler.
      throw rethrow(undeclared);
    }
  }
  
  // initialization of stacks
  private void initStacks() {
    // Must run before any wrapper logic: the save and restore helpers push to and pop from these
    // stacks, and an absent stack would fail on first use.
    printMenuStack = new Stack();
    waitForSelectionStack = new Stack();
    processSelectionStack = new Stack();
    initialized = true;
  }
  
  public void checkHC$instance$LibraryUI(String loc, boolean newState, String methodName,
        Class[] argTypes) {
  }
  
  public void checkHC$instanceS$LibraryUI(String loc, String methodName, Class[] argTypes) {
  }
  
  public void checkHC$instanceW$LibraryUI(String loc, String methodName, Class[] argTypes) {
  }
  
  public static void checkHC$static(String loc, String methodName, Class[] argTypes) {
  }
  
  public void checkInv$instance$LibraryUI(String loc) {
    Set nonInstanceClasses = new HashSet();
    boolean passed = true;
    if (!passed) {
      JMLChecker.exit();
      throw new JMLInvariantError("LibraryUI",
                                  loc,
                                  nonInstanceClasses);
    }
  }
  
  public static void checkInv$static(String loc) {
  }
  
  public void checkPost$$init$$LibraryUI(Object ret_arg) {
  }
  
  public void checkPost$printMenu$LibraryUI(Writer out, Object ret_arg) {
    restorePrintMenuPre();
    
  }
  
  public void checkPost$processSelection$LibraryUI(String choice, Reader in, Writer out, Object ret_arg) {
    restoreProcessSelectionPre();
    
  }
  
  /**
   * Pops the saved precondition first, so waitForSelectionPre again describes this call even if a
   * nested call overwrote the field.
   */
  public void checkPost$waitForSelection$LibraryUI(Reader in, String ret_arg) {
    // check postcondition
    boolean condition;
    restoreWaitForSelectionPre();
    Set nonInstanceClasses = new HashSet();
    try {
      // The postcondition requires a non-null result; internalWaitForSelection returns an empty
      // string rather than null at end of input, so an empty stream still passes.
      condition = ret_arg != null; 
      
    }
    catch (JMLNonExecutableException e) {
      // A part of the specification that cannot be executed counts as satisfied rather than as a
      // failure.
      condition = true; 
    }
    catch (Throwable e) {
      JMLChecker.exit();
      /* Invalid expression in specs */
      throw new JMLEvaluationError("Invalid Expression in \"LibraryUI.java\", line 13, character 15", new JMLExitNormalPostconditionError(e));
    }
    // Failure requires both a held precondition and a false postcondition, so a call entered with
    // a null reader is never blamed for its result.
    if (waitForSelectionPre && !condition) {
      /* Exit normal postcondition */
      JMLChecker.exit();
      throw new JMLExitNormalPostconditionError("LibraryUI", "waitForSelection", nonInstanceClasses);
    }
    
  }
  
  public boolean checkPre$$init$$LibraryUI() {
    return false;
  }
  
  public boolean checkPre$printMenu$LibraryUI(Writer out) {
    Set nonInstanceClasses = new HashSet();
    try {
      // Only nullness is tested; any non-null writer satisfies the precondition.
      printMenuPre = out != null; 
    }
    catch (JMLNonExecutableException e) {
      printMenuPre = true; 
    }
    catch (Throwable e) {
      JMLChecker.exit();
      /* Invalid expression in specs */
      throw new JMLEvaluationError("Invalid Expression in \"LibraryUI.java\", line 9, character 37", new JMLEntryPreconditionError(e));
    }
    if (!printMenuPre) {
      // The outcome is saved even on failure, above level 1, so the stack depth matches what the
      // later restore expects.
      if (JMLChecker.getLevel() > 1) savePrintMenuPre();
      JMLChecker.exit();
      throw new JMLEntryPreconditionError("LibraryUI", "printMenu", nonInstanceClasses);
    }
    if (JMLChecker.getLevel() > 1) savePrintMenuPre();
    return true;
  }
  
  public boolean checkPre$processSelection$LibraryUI(String choice, Reader in, Writer out) {
    Set nonInstanceClasses = new HashSet();
    try {
      // Short-circuit order means a null choice decides the outcome without looking at the
      // streams; an empty choice with non-null streams passes.
      processSelectionPre = (choice != null) && (in != null) && (out != null); 
    }
    catch (JMLNonExecutableException e) {
      processSelectionPre = true; 
    }
    catch (Throwable e) {
      JMLChecker.exit();
      /* Invalid expression in specs */
      throw new JMLEvaluationError("Invalid Expression in \"LibraryUI.java\", line 17, character 66", new JMLEntryPreconditionError(e));
    }
    if (!processSelectionPre) {
      if (JMLChecker.getLevel() > 1) saveProcessSelectionPre();
      JMLChecker.exit();
      throw new JMLEntryPreconditionError("LibraryUI", "processSelection", nonInstanceClasses);
    }
    if (JMLChecker.getLevel() > 1) saveProcessSelectionPre();
    return true;
  }
  
  public boolean checkPre$waitForSelection$LibraryUI(Reader in) {
    Set nonInstanceClasses = new HashSet();
    try {
      // A non-null reader is the whole precondition; the reader's state, such as being at end of
      // input, is not examined.
      waitForSelectionPre = in != null; 
    }
    catch (JMLNonExecutableException e) {
      waitForSelectionPre = true; 
    }
    catch (Throwable e) {
      JMLChecker.exit();
      /* Invalid expression in specs */
      throw new JMLEvaluationError("Invalid Expression in \"LibraryUI.java\", line 13, character 46", new JMLEntryPreconditionError(e));
    }
    if (!waitForSelectionPre) {
      if (JMLChecker.getLevel() > 1) saveWaitForSelectionPre();
      JMLChecker.exit();
      throw new JMLEntryPreconditionError("LibraryUI", "waitForSelection", nonInstanceClasses);
    }
    if (JMLChecker.getLevel() > 1) saveWaitForSelectionPre();
    return true;
  }
  
  /**
   * Called when the constructor body throws; it leaves the checker level and rethrows
   * RuntimeException and Error unchanged.
   */
  public void checkXPost$$init$$LibraryUI(Throwable e) {
    JMLChecker.exit();
    // rethrow exception
    if (e instanceof RuntimeException) throw (RuntimeException)e;
    if (e instanceof Error) throw (Error)e;
  }
  
  /**
   * Restores the saved precondition so the stack stays balanced, then rethrows, including
   * IOException, which printMenu itself declares.
   */
  public void checkXPost$printMenu$LibraryUI(Writer out, Throwable e) throws IOException {
    restorePrintMenuPre();
    JMLChecker.exit();
    // rethrow exception
    if (e instanceof RuntimeException) throw (RuntimeException)e;
    if (e instanceof Error) throw (Error)e;
    if (e instanceof IOException) throw (IOException)e;
  }
  
  /**
   * Same as for printMenu: restore, leave the checker level, and rethrow runtime, error and IO
   * exceptions unchanged.
   */
  public void checkXPost$processSelection$LibraryUI(String choice, Reader in, Writer out, Throwable e) throws IOException {
    restoreProcessSelectionPre();
    JMLChecker.exit();
    // rethrow exception
    if (e instanceof RuntimeException) throw (RuntimeException)e;
    if (e instanceof Error) throw (Error)e;
    if (e instanceof IOException) throw (IOException)e;
  }
  
  /**
   * Restores the saved precondition and rethrows only unchecked throwables, since waitForSelection
   * declares no checked exceptions; its IO failures arrive already wrapped as
   * UncheckedIOException.
   */
  public void checkXPost$waitForSelection$LibraryUI(Reader in, Throwable e) {
    restoreWaitForSelectionPre();
    JMLChecker.exit();
    // rethrow exception
    if (e instanceof RuntimeException) throw (RuntimeException)e;
    if (e instanceof Error) throw (Error)e;
  }
  
  public void evalOldExprInHC$instance$LibraryUI() {
  }
  
  public static void evalOldExprInHC$static() {
  }
  
  private void internalConstructor() {
  }
  
  private void internalPrintMenu(Writer out) throws IOException {
    // The only menu entry; the text reaches the console only when the caller flushes, as main does
    // after this call.
    out.append("0) Exit\n");
  }
  
  private void internalProcessSelection(String choice, Reader in, Writer out) throws IOException {
    // The choice and reader are ignored; the reply is this fixed text with no trailing newline.
    out.append("Exited.");
  }
  
  private String internalWaitForSelection(Reader in) {
    // Reads one character at a time until a newline or end of input; the newline itself is
    // consumed but not stored.
    StringBuilder line = new StringBuilder();
    int c;
    try {
      while ((c = in.read()) != -1 && c != '\n') line.append((char)c);
    } catch (IOException e) {
      // Wrapping lets the method declare no checked exception; callers see the failure as an
      // UncheckedIOException.
      throw new UncheckedIOException(e);
    }
    int last = line.length() - 1;
    // Strips a trailing carriage return only when the line ended with a newline, e.g. the input
    // "1\r\n" gives "1", while "1\r" at end of input keeps its carriage return; empty input
    // returns "".
    if (c == '\n' && last >= 0 && line.charAt(last) == '\r') line.setLength(last);
    return line.toString();
  }
  
  /**
   * One round on the console: the menu, the user's selection, and its processing.
   */
  public static void main(String[] args) throws IOException {
    LibraryUI ui = new LibraryUI();
    // The default charset decodes bytes from the console; the same reader is later handed to both
    // waitForSelection and processSelection.
    Reader in = new InputStreamReader(System.in);
    Writer out = new OutputStreamWriter(System.out);
    ui.printMenu(out);
    // Flushing here makes the menu visible before the read below blocks for input.
    out.flush();
    // The selection line is read first and then passed on together with both streams.
    ui.processSelection(ui.waitForSelection(in), in, out);
    // Without this flush the reply could stay in the writer's buffer when the program ends.
    out.flush();
  }
  
  public LibraryUI() {
    // Creates the stacks and sets initialized before the guard below, so the checking path can run
    // on a new object.
    initStacks();
    if (classInitialized && initialized) {
      // Level 1 enables precondition checks, level 2 postconditions, level 3 invariants and level
      // 4 history constraints and old-value evaluation; each check is wrapped in enter and exit.
      if (JMLChecker.isActive(1) && rac$dented()) {
        if (JMLChecker.isActive(3) && rac$dented()) {
          JMLChecker.enter();
          checkInv$static("<init>@pre<File \"<GENERATED-BY-mjc>\", line 0>");
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(1)) {
          JMLChecker.enter();
          checkPre$$init$$LibraryUI();
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4) && rac$dented()) {
          JMLChecker.enter();
          evalOldExprInHC$static();
          JMLChecker.exit();
        }
        // checkPassed turns false when an assertion fails; completed turns false when the body
        // throws anything else.
        boolean checkPassed = true;
        boolean completed = true;
        try {
          internalConstructor();
          if (JMLChecker.isActive(2) && rac$dented()) {
            JMLChecker.enter();
            checkPost$$init$$LibraryUI(null);
            JMLChecker.exit();
          }
        }
        catch (JMLEntryPreconditionError e) {
          // A precondition error raised inside the constructor body comes from a nested call, so
          // it is reported as an internal error.
          checkPassed = false;
          /* Internal error */
          throw new JMLInternalPreconditionError(e);
        }
        catch (JMLAssertionError e) {
          checkPassed = false;
          throw e;
        }
        catch (Throwable e) {
          completed = false;
          try {
            if (JMLChecker.isActive(2) && rac$dented()) {
              JMLChecker.enter();
              checkXPost$$init$$LibraryUI(e);
              JMLChecker.exit();
            }
          }
          catch (JMLAssertionError assertionError) {
            checkPassed = false;
            throw assertionError;
          }
        }
        finally {
          // The instance invariant is checked after construction only if the body finished
          // normally, while the static invariant and history constraint need only a passed check.
          if (checkPassed && completed
              && JMLChecker.isActive(3) && rac$dented()) {
            JMLChecker.enter();
            checkInv$instance$LibraryUI("<init>@post<File \"<GENERATED-BY-mjc>\", line 0>");
            JMLChecker.exit();
          }
          if (checkPassed
              && JMLChecker.isActive(3) && rac$dented()) {
            JMLChecker.enter();
            checkInv$static("<init>@post<File \"<GENERATED-BY-mjc>\", line 0>");
            JMLChecker.exit();
          }
          if (checkPassed
              && JMLChecker.isActive(4) && rac$dented()) {
            JMLChecker.enter();
            checkHC$static("<init>@post<File \"<GENERATED-BY-mjc>\", line 0>",
                           "<init>", new Class[] {});
            JMLChecker.exit();
          }
        }
        return;
      }
      // Checking is disabled for this object, so the body runs with no checks.
      internalConstructor();
      return;
    }
    internalConstructor();
  }
  
  public void printMenu(Writer out) throws IOException {
    if (classInitialized && initialized && rac$dented()) {
      // Without level 1 nothing is checked; the body runs and the method returns early.
      if (!JMLChecker.isActive(1)) {
        internalPrintMenu(out);
        return;
      }
      // The order is: old values (level 4), static then instance invariants (level 3),
      // precondition (level 1), body, then normal postcondition (level 2).
      if (JMLChecker.isActive(4)) {
        JMLChecker.enter();
        evalOldExprInHC$instance$LibraryUI();
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(3)) {
        JMLChecker.enter();
        checkInv$static("printMenu@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 9, character 15>");
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(3)) {
        JMLChecker.enter();
        checkInv$instance$LibraryUI("printMenu@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 9, character 15>");
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(1)) {
        JMLChecker.enter();
        checkPre$printMenu$LibraryUI(out);
        JMLChecker.exit();
      }
      boolean checkPassed = true;
      try {
        internalPrintMenu(out);
        if (JMLChecker.isActive(2)) {
          JMLChecker.enter();
          checkPost$printMenu$LibraryUI(out,null);
          JMLChecker.exit();
        }
      }
      catch (JMLEntryPreconditionError e) {
        checkPassed = false;
        /* Internal error */
        throw new JMLInternalPreconditionError(e);
      }
      catch (JMLExitNormalPostconditionError e) {
        checkPassed = false;
        throw new JMLInternalNormalPostconditionError(e);
      }
      catch (JMLExitExceptionalPostconditionError e) {
        checkPassed = false;
        throw new JMLInternalExceptionalPostconditionError(e);
      }
      catch (JMLAssertionError e) {
        checkPassed = false;
        throw e;
      }
      catch (Throwable e) {
        try {
          if (JMLChecker.isActive(2)) {
            JMLChecker.enter();
            checkXPost$printMenu$LibraryUI(out,e);
            JMLChecker.exit();
          }
          else throw e;
        }
        catch (JMLAssertionError assertionError) {
          checkPassed = false;
          throw assertionError;
        }
      }
      finally {
        // After any non-assertion outcome, including an ordinary exception from the body, the
        // invariants and history constraints are checked on the way out.
        if (checkPassed
            && JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$static("printMenu@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 9, character 15>");
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$instance$LibraryUI("printMenu@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 9, character 15>");
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$static("printMenu@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 9, character 15>",
                         "printMenu", new Class[] {forName("java.io.Writer")});
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$instance$LibraryUI("printMenu@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 9, character 15>",
                                     false,
                                     "printMenu", new Class[] {forName("java.io.Writer")});
          JMLChecker.exit();
        }
      }
      return;
    }
    // Reached when the object's checking is disabled or not yet set up.
    internalPrintMenu(out);
  }
  
  /**
   * Follows the same check order and error mapping as printMenu, with a precondition over all
   * three arguments.
   */
  public void processSelection(String choice, Reader in, Writer out) throws IOException {
    if (classInitialized && initialized && rac$dented()) {
      if (!JMLChecker.isActive(1)) {
        internalProcessSelection(choice,in,out);
        return;
      }
      if (JMLChecker.isActive(4)) {
        JMLChecker.enter();
        evalOldExprInHC$instance$LibraryUI();
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(3)) {
        JMLChecker.enter();
        checkInv$static("processSelection@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 17, character 15>");
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(3)) {
        JMLChecker.enter();
        checkInv$instance$LibraryUI("processSelection@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 17, character 15>");
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(1)) {
        JMLChecker.enter();
        checkPre$processSelection$LibraryUI(choice,in,out);
        JMLChecker.exit();
      }
      boolean checkPassed = true;
      try {
        internalProcessSelection(choice,in,out);
        if (JMLChecker.isActive(2)) {
          JMLChecker.enter();
          checkPost$processSelection$LibraryUI(choice,in,out,null);
          JMLChecker.exit();
        }
      }
      catch (JMLEntryPreconditionError e) {
        checkPassed = false;
        /* Internal error */
        throw new JMLInternalPreconditionError(e);
      }
      catch (JMLExitNormalPostconditionError e) {
        checkPassed = false;
        throw new JMLInternalNormalPostconditionError(e);
      }
      catch (JMLExitExceptionalPostconditionError e) {
        checkPassed = false;
        throw new JMLInternalExceptionalPostconditionError(e);
      }
      catch (JMLAssertionError e) {
        checkPassed = false;
        throw e;
      }
      catch (Throwable e) {
        try {
          if (JMLChecker.isActive(2)) {
            JMLChecker.enter();
            checkXPost$processSelection$LibraryUI(choice,in,out,e);
            JMLChecker.exit();
          }
          else throw e;
        }
        catch (JMLAssertionError assertionError) {
          checkPassed = false;
          throw assertionError;
        }
      }
      finally {
        if (checkPassed
            && JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$static("processSelection@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 17, character 15>");
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$instance$LibraryUI("processSelection@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 17, character 15>");
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$static("processSelection@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 17, character 15>",
                         "processSelection", new Class[] {forName("java.lang.String"), forName("java.io.Reader"), forName("java.io.Writer")});
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$instance$LibraryUI("processSelection@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 17, character 15>",
                                     false,
                                     "processSelection", new Class[] {forName("java.lang.String"), forName("java.io.Reader"), forName("java.io.Writer")});
          JMLChecker.exit();
        }
      }
      return;
    }
    // Reached when checking is disabled, so the body runs with no checks.
    internalProcessSelection(choice,in,out);
  }
  
  private static boolean check(String tsig,
                               org.jmlspecs.jmlrac.runtime.JMLCheckable inst,
                               String mname, Class[] ptypes, Object[] args) {
    try {
      Class t = forName(tsig);
      Object receiver = rac$receiver(tsig,inst);
      java.lang.reflect.Method m = org.jmlspecs.jmlrac.runtime.JMLSurrogate.getMethod(t,mname,ptypes);
      Object ret = m.invoke(receiver,args);
      if (ret instanceof Boolean) {
        return ((Boolean)ret).booleanValue();
      } else {
        return true;
      }
    } catch (InvocationTargetException  e) {
      Throwable t = e.getTargetException();
      if (t instanceof RuntimeException) throw (RuntimeException)t;
      if (t instanceof Error) throw (Error)t;
      throw new RuntimeException(e.getMessage());
    } catch (Throwable e) {
      return false;
    }
  }
  
  protected boolean rac$dented() {
    return checkingEnabled;
  }
  
  /**
   * Looks the name up in the shared class cache first; a failed lookup is stored as the NO_CLASS
   * marker, so later calls throw at once without calling Class.forName again.
   */
  private static Class forName(String tsig) {
    Object t = JMLChecker.classes.get(tsig);
    if (t == JMLChecker.NO_CLASS) throw new RuntimeException(tsig);
    if (t != null) return (Class)t;
    try {
      t = Class.forName(tsig);
      JMLChecker.classes.put(tsig,t);
      return (Class)t;
    } catch (ClassNotFoundException e) {
      JMLChecker.classes.put(tsig,JMLChecker.NO_CLASS);
      throw new RuntimeException(tsig);
    }
  }
  
  /**
   * Returns null when no surrogate has been registered under the given name.
   */
  public Object rac$getSurrogate(String name) {
    if (rac$surrogates == null) rac$surrogates = new HashMap(37);
    return rac$surrogates.get(name);
  }
  
  public static Object rac$receiver(String tsig, Object this$) {
    // Only names ending in "$JmlSurrogate" are redirected; any other name, or a null object, gives
    // back the object itself as receiver.
    if (this$ == null || !tsig.endsWith("$JmlSurrogate")) return this$;
    JMLCheckable target = (JMLCheckable)this$;
    try {
      Object surrogate = target.rac$getSurrogate(tsig);
      // On first use the surrogate is built through its constructor that takes a JMLCheckable,
      // with the target object as argument, and cached on that target for later calls.
      if (surrogate == null) {
        Class[] cparam = new Class[1];
        cparam[0] = Class.forName("org.jmlspecs.jmlrac.runtime.JMLCheckable");
        Class surrogateClass = forName(tsig);
        Constructor c = surrogateClass.getConstructor(cparam);
        Object[] param = new Object[1];
        param[0] = target;
        surrogate = c.newInstance(param);
        target.rac$setSurrogate(tsig,(JMLSurrogate)surrogate);
      }
      return surrogate;
    } catch (Exception e) {
      // Any failure while locating or building the surrogate ends the whole JVM with status 1; the
      // return that follows only satisfies the compiler.
      System.err.println("Internal error in getSurrogate()!");
      System.exit(1);
      return null;
    }
  }
  
  public void rac$setSurrogate(String name, org.jmlspecs.jmlrac.runtime.JMLSurrogate surrogate) {
    if (rac$surrogates == null) rac$surrogates = new HashMap(37);
    rac$surrogates.put(name,surrogate);
  }
  
  private void restorePrintMenuPre() {
    // Pops the entry pushed by savePrintMenuPre and restores the precondition outcome recorded for
    // this call.
    Object[] a = (Object[])printMenuStack.pop();
    printMenuPre = ((Boolean)a[0]).booleanValue();
  }
  
  private void restoreWaitForSelectionPre() {
    // Restores the waitForSelection precondition outcome from the top of its stack.
    Object[] a = (Object[])waitForSelectionStack.pop();
    waitForSelectionPre = ((Boolean)a[0]).booleanValue();
  }
  
  private void restoreProcessSelectionPre() {
    // Restores the processSelection precondition outcome from the top of its stack.
    Object[] a = (Object[])processSelectionStack.pop();
    processSelectionPre = ((Boolean)a[0]).booleanValue();
  }
  
  private void savePrintMenuPre() {
    Object[] a = new Object[1];
    // The outcome is boxed into a one-element array so the stack holds only Object arrays, which
    // the restore helpers cast back.
    a[0] = new Boolean(printMenuPre);
    printMenuStack.push(a);
  }
  
  private void saveWaitForSelectionPre() {
    Object[] a = new Object[1];
    a[0] = new Boolean(waitForSelectionPre);
    waitForSelectionStack.push(a);
  }
  
  private void saveProcessSelectionPre() {
    Object[] a = new Object[1];
    a[0] = new Boolean(processSelectionPre);
    processSelectionStack.push(a);
  }
  
  /**
   * Follows the same check order and error mapping as printMenu, but keeps the body's result so it
   * can be passed to the postcondition check and returned.
   */
  public String waitForSelection(Reader in) {
    if (classInitialized && initialized && rac$dented()) {
      // Stays null if the body throws; in that case the method ends by throwing and never returns
      // this value.
      String result = null;
      if (!JMLChecker.isActive(1)) {
        return internalWaitForSelection(in);
      }
      if (JMLChecker.isActive(4)) {
        JMLChecker.enter();
        evalOldExprInHC$instance$LibraryUI();
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(3)) {
        JMLChecker.enter();
        checkInv$static("waitForSelection@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 13, character 15>");
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(3)) {
        JMLChecker.enter();
        checkInv$instance$LibraryUI("waitForSelection@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 13, character 15>");
        JMLChecker.exit();
      }
      if (JMLChecker.isActive(1)) {
        JMLChecker.enter();
        checkPre$waitForSelection$LibraryUI(in);
        JMLChecker.exit();
      }
      boolean checkPassed = true;
      try {
        // The postcondition check runs only after a normal return, with the line just read as its
        // argument.
        result = internalWaitForSelection(in);
        if (JMLChecker.isActive(2)) {
          JMLChecker.enter();
          checkPost$waitForSelection$LibraryUI(in, result);
          JMLChecker.exit();
        }
      }
      catch (JMLEntryPreconditionError e) {
        checkPassed = false;
        /* Internal error */
        throw new JMLInternalPreconditionError(e);
      }
      catch (JMLExitNormalPostconditionError e) {
        checkPassed = false;
        throw new JMLInternalNormalPostconditionError(e);
      }
      catch (JMLExitExceptionalPostconditionError e) {
        checkPassed = false;
        throw new JMLInternalExceptionalPostconditionError(e);
      }
      catch (JMLAssertionError e) {
        checkPassed = false;
        throw e;
      }
      catch (Throwable e) {
        try {
          if (JMLChecker.isActive(2)) {
            JMLChecker.enter();
            /* Check exceptional postcondition */
            checkXPost$waitForSelection$LibraryUI(in,e);
            JMLChecker.exit();
          }
          else throw e;
        }
        catch (JMLAssertionError assertionError) {
          checkPassed = false;
          /* Rethrow assertion error */
          throw assertionError;
        }
      }
      finally {
        if (checkPassed
            && JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$static("waitForSelection@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 13, character 15>");
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$instance$LibraryUI("waitForSelection@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 13, character 15>");
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$static("waitForSelection@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 13, character 15>",
                         "waitForSelection",
                         new Class[] {forName("java.io.Reader")});
          JMLChecker.exit();
        }
        if (checkPassed
            && JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$instance$LibraryUI("waitForSelection@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/ui/LibraryUI.java\", line 13, character 15>", false,
                                     "waitForSelection", new Class[] {forName("java.io.Reader")});
          JMLChecker.exit();
        }
      }
      // Reached after the finally checks; assertion errors have already been thrown from within
      // the catch blocks.
      return result;
    }
    return internalWaitForSelection(in);
  }
  
  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked, so the original throwable is thrown unchanged; the declared return
    // type lets callers write "throw rethrow(e)" where the compiler expects a throw.
    throw (T) thrown;
  }
}
