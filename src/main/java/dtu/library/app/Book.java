/*
 * Keeps a book's title and author as two strings and wraps the constructor and each public
 * accessor in JML runtime assertion checks driven by JMLChecker. Each public method goes straight
 * to its internal$ counterpart when the object is not marked initialized, when rac$dented() is
 * false, or when level 1 is inactive. Otherwise it runs, in order, the static and instance
 * invariants, the precondition, the body, the postcondition, and then the invariants and history
 * constraints again, with each check bracketed by JMLChecker.enter() and exit(). The setters save
 * their precondition results on per-method stacks that Block$() creates, so Block$() has to run
 * before any checked setter call. Static helpers resolve classes by name through the
 * JMLChecker.classes cache and build surrogate receivers reflectively.
 */
package dtu.library.app;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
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

/**
 * Implements JMLCheckable so that the runtime can fetch and store surrogate checker objects
 * through rac$getSurrogate and rac$setSurrogate.
 */
public class Book implements JMLCheckable { 
  
  /**
   * Must be non-null whenever the instance invariant is checked, because checkInv$instance$Book
   * reads this field directly together with author.
   */
  private String title; 
  
  //@ invariant title != null && author != null; 
  
  private String author; 
  
  /**
   * Holds the constructor's precondition result, which checkPre$$init$$Book assigns inside its own
   * if test.
   */
  private transient boolean rac$pre0;
  
  /**
   * Stores saved rac$pre1 values as one-element Object arrays, pushed by checkPre$setTitle$Book
   * and popped by the setTitle postcondition checkers. It is a stack so that nested setTitle calls
   * each restore their own value. It is null until Block$ runs.
   */
  private transient Stack rac$stack0;
  
  /**
   * Holds the precondition result of setTitle, saved on rac$stack0.
   */
  private transient boolean rac$pre1;
  
  /**
   * Works like rac$stack0 but for setAuthor, saving rac$pre2.
   */
  private transient Stack rac$stack1;
  
  /**
   * Holds the precondition result of setAuthor, saved on rac$stack1.
   */
  private transient boolean rac$pre2;
  
  /**
   * Maps a surrogate type name to its surrogate object. It is created lazily with capacity 37 by
   * whichever of rac$getSurrogate or rac$setSurrogate runs first.
   */
  public transient Map rac$surrogates;
  
  /**
   * Set to true as the constructor's second step and read through rac$dented(). Every checked path
   * requires it to be true.
   */
  private transient boolean rac$dented;
  
  public static transient int rac$level = -1;
  
  public static final boolean rac$RAC_COMPILED = true;
  
  /**
   * Each public method requires both this static flag and the per-object rac$initialzed before it
   * runs any check.
   */
  private static transient boolean rac$ClassInitialized = true;
  
  /**
   * Only Block$ sets this flag. While it is false, every public method skips straight to its
   * unchecked internal$ body.
   */
  private transient boolean rac$initialzed;
  
  public Book(final String title, final String author) {
    // Block$ has to come first. It creates both save stacks and sets rac$initialzed, so the gate
    // below lets the checks through and the later setter checks have stacks to push onto.
    Block$();
    rac$dented = true; 
    if (!(Book.rac$ClassInitialized && rac$initialzed)) {
      internal$$init$(title, author);
      return;
    }
    // As in the other public methods, an inactive level 1 skips every check here, including the
    // invariant and postcondition levels.
    if (!(JMLChecker.isActive(1) && rac$dented())) {
      internal$$init$(title, author);
      return;
    }
    // checkInv$static has an empty body, so at this point only the enter/exit bracketing runs.
    if (JMLChecker.isActive(3) && rac$dented()) {
      JMLChecker.enter();
      checkInv$static("<init>@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 7, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(1)) {
      JMLChecker.enter();
      // This call is outside the try, so a failing check reaches the caller as a plain
      // JMLEntryPreconditionError. For example, new Book("T", null) throws here before either
      // field is assigned.
      checkPre$$init$$Book(title, author);
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(4) && rac$dented()) {
      JMLChecker.enter();
      // Has an empty body, so no old values are captured for history constraints.
      evalOldExprInHC$static(); 
      JMLChecker.exit();
    }
    boolean rac$normalReturn = true;
    boolean rac$throw = false;
    try {
      internal$$init$(title, author);
      if (JMLChecker.isActive(2) && rac$dented()) {
        JMLChecker.enter();
        // The constructor's postcondition checker has an empty body, so a normal return passes
        // this step.
        checkPost$$init$$Book(
          title, author, 
          null); // treat return value as if null (void)
        JMLChecker.exit();
      }
    }
    catch (JMLEntryPreconditionError rac$preEx){
      // An entry-precondition error caught here came from a nested checked call inside the body,
      // not from this constructor's own check (that check is outside the try). It is rewrapped as
      // internal so the two cases stay distinct.
      rac$normalReturn = false;
      throw new JMLInternalPreconditionError(rac$preEx);
    }
    catch (JMLAssertionError rac$ratError) {
      // Any other assertion error propagates unchanged, and rac$normalReturn=false suppresses the
      // checks in the finally block.
      rac$normalReturn = false;
      throw rac$ratError;
    }
    catch (final java.lang.Throwable rac$exc) {
      // Records that the body ended with an exception, so the finally block skips the instance
      // invariant for an object whose fields may not have been set.
      rac$throw = true; // for finally
      try {
        if (JMLChecker.isActive(2) && rac$dented()) {
          JMLChecker.enter();
          // checkXPost$$init$$Book calls JMLChecker.exit() and then rethrows a RuntimeException or
          // Error unchanged.
          checkXPost$$init$$Book(title, author, rac$exc);
          JMLChecker.exit();
        }
      }
      
      catch (JMLAssertionError rac$ratError2) {
        rac$normalReturn = false;
        throw rac$ratError2;
      }
 
    }
    finally {
      // The instance invariant runs only after a body that neither failed an assertion nor threw.
      // For new Book("T", "A") this evaluates "T" != null && "A" != null, which is true.
      if (rac$normalReturn) {
        if (!rac$throw) {
          if (JMLChecker.isActive(3) && rac$dented()) {
            JMLChecker.enter();
            checkInv$instance$Book("<init>@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 7, character 15>"); 
            JMLChecker.exit();
          }
        }
      }      
      // These checks need only rac$normalReturn, which the Throwable branch leaves true. The
      // static invariant and history constraint therefore run even after an ordinary exception
      // from the body.
      if (rac$normalReturn) {
        if (JMLChecker.isActive(3) && rac$dented()) {
          JMLChecker.enter();
          checkInv$static("<init>@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 7, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4) && rac$dented()) {
          JMLChecker.enter();
          // The parameter types are resolved through rac$forName, which caches each lookup in
          // JMLChecker.classes.
          checkHC$static(
            "<init>@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 7, character 15>", 
            "<init>", 
            new Class[] {
              rac$forName("java.lang.String"), rac$forName("java.lang.String")
            });
          JMLChecker.exit();
        }
      }
    }
  
  }
  
  /**
   * The history-constraint checkers have empty bodies. The public methods call them at level 4,
   * but they assert nothing.
   */
  public void checkHC$instance$Book(String rloc, boolean form, String estr, Class[] argTypes) {
  }
  
  public void checkHC$instanceS$Book(String rloc, String estr, Class[] argTypes) {
  }
  
  public void checkHC$instanceW$Book(String rloc, String estr, Class[] argTypes) {
  }
  
  public static void checkHC$static(String rloc, String estr, Class[] argTypes) {}
  
  public void checkInv$instance$Book(String loc) {
    HashSet rac$violationExceptions = new HashSet();
    boolean expr;
    try {
      expr = (title != null && author != null);
    }
    catch (JMLNonExecutableException rac$nonExecutable) {
      expr = true;
    }
  
    catch (Throwable rac$Exc1) {
      // exit is called before throwing because the throw skips the exit that follows this call in
      // the caller, and enter/exit would otherwise stay unbalanced.
      JMLChecker.exit();
      throw new JMLEvaluationError(
        "Invalid Expression in \"Book.java\", line 5, character 31", 
        new JMLInvariantError(rac$Exc1));
    }
    
    if (!(
    // DNF Branch 1:
    expr)) {
      // throw exception
      JMLChecker.exit();
      // The violation set passed here is always the empty set created at the top of this method.
      throw new JMLInvariantError("Book", loc, rac$violationExceptions);
    }
  
  }
  
  /**
   * The static invariant has an empty body, so calls at entry, at exit and from the static
   * initializer all pass.
   */
  public static void checkInv$static(String loc) {}
  
  public void checkPost$$init$$Book(String title, String author, Object __return) {}
  
  /**
   * Requires the returned author to be non-null. A null author throws
   * JMLExitNormalPostconditionError, which getAuthor's catch then rewraps as
   * JMLInternalNormalPostconditionError.
   */
  public void checkPost$getAuthor$Book(String __return) {
    HashSet rac$violationExceptions = new HashSet();
    boolean expr;
    try {
      expr = (__return != null);
    }
    catch (JMLNonExecutableException rac$nonExecutable) {
      expr = true;
    }
  
    catch (Throwable rac$Exc1) {
      JMLChecker.exit();
      throw new JMLEvaluationError(
        "Invalid Expression in \"Book.java\", line 24, character 15", 
        new JMLExitNormalPostconditionError(rac$Exc1));
    }
    
    if (!(
    // DNF Branch 1:
    expr)) {
      // throw exception
      JMLChecker.exit();
      throw new JMLExitNormalPostconditionError("Book", "getAuthor", rac$violationExceptions);
    }
  }
  
  /**
   * Applies the same non-null rule to the title returned by getTitle, with the same rewrapping by
   * getTitle's catch.
   */
  public void checkPost$getTitle$Book(String __return) {
    HashSet rac$violationExceptions = new HashSet();
    boolean expr;
    try {
      expr = (__return != null);
    }
    catch (JMLNonExecutableException rac$nonExecutable) {
      expr = true;
    }
  
    catch (Throwable rac$Exc1) {
      JMLChecker.exit();
      throw new JMLEvaluationError(
        "Invalid Expression in \"Book.java\", line 16, character 15", 
        new JMLExitNormalPostconditionError(rac$Exc1));
    }
    
    if (!(
    // DNF Branch 1:
    expr)) {
      // throw exception
      JMLChecker.exit();
      throw new JMLExitNormalPostconditionError("Book", "getTitle", rac$violationExceptions);
    }
  }
  
  /**
   * Only pops the rac$pre2 value that checkPre$setAuthor$Book pushed, which happens only when
   * JMLChecker.getLevel() > 1. A java.util.Stack pop on an empty stack throws EmptyStackException,
   * so the push must have come first.
   */
  public void checkPost$setAuthor$Book(String author, Object __return) {
    // re-assign old values
    restoreFrom$rac$stack1(); 
  
  }
  
  /**
   * Pops the rac$pre1 value that checkPre$setTitle$Book pushed when the level was above 1, keeping
   * rac$stack0 balanced.
   */
  public void checkPost$setTitle$Book(String title, Object __return) {
    // re-assign old values
    restoreFrom$rac$stack0(); 
  
  }
  
  /**
   * Requires both arguments to be non-null and records the outcome in rac$pre0. It either returns
   * true or throws, so a false return never occurs.
   */
  public boolean checkPre$$init$$Book(String title, String author) {
    HashSet rac$violationExceptions = new HashSet();
    boolean expr;
    try {
      expr = (title != null && author != null);
    }
    catch (JMLNonExecutableException rac$nonExecutable) {
      expr = true;
    }
  
    catch (Throwable rac$Exc1) {
      JMLChecker.exit();
      throw new JMLEvaluationError(
        "Invalid Expression in \"Book.java\", line 7, character 34", 
        new JMLEntryPreconditionError(rac$Exc1));
    }
    
    if (!(rac$pre0 = (
    // DNF Branch 1:
    expr))) {
      // throw exception
      JMLChecker.exit();
      throw new JMLEntryPreconditionError("Book", "Book", rac$violationExceptions);
    }
    return true;
  }
  
  /**
   * The getter precondition checkers return false without checking anything. getAuthor and
   * getTitle discard the return value, so this has no effect on the call.
   */
  public boolean checkPre$getAuthor$Book() {
    return false;
  }
  
  public boolean checkPre$getTitle$Book() {
    return false;
  }
  
  /**
   * Requires a non-null author and stores the result in rac$pre2. When the level is above 1 it
   * pushes rac$pre2 on both the failing and the passing path, so a later restore always finds an
   * entry.
   */
  public boolean checkPre$setAuthor$Book(String author) {
    HashSet rac$violationExceptions = new HashSet();
    boolean expr;
    try {
      expr = (author != null);
    }
    catch (JMLNonExecutableException rac$nonExecutable) {
      expr = true;
    }
  
    catch (Throwable rac$Exc1) {
      JMLChecker.exit();
      throw new JMLEvaluationError(
        "Invalid Expression in \"Book.java\", line 20, character 37", 
        new JMLEntryPreconditionError(rac$Exc1));
    }
    
    if (!(rac$pre2 = (
    // DNF Branch 1:
    expr))) {
      // The value is saved even when the check fails, because the exceptional-postcondition path
      // pops it again.
      if (JMLChecker.getLevel() > 1) {
        // record old values for later restoration
        saveTo$rac$stack1(); 
      }
      // throw exception
      JMLChecker.exit();
      throw new JMLEntryPreconditionError("Book", "setAuthor", rac$violationExceptions);
    }
    if (JMLChecker.getLevel() > 1) {
      // record old values for later restoration
      saveTo$rac$stack1(); 
    }
    return true;
  }
  
  /**
   * Requires a non-null title and stores the result in rac$pre1. Above level 1 it pushes onto
   * rac$stack0 on both paths, in the same way as setAuthor.
   */
  public boolean checkPre$setTitle$Book(String title) {
    HashSet rac$violationExceptions = new HashSet();
    boolean expr;
    try {
      expr = (title != null);
    }
    catch (JMLNonExecutableException rac$nonExecutable) {
      expr = true;
    }
  
    catch (Throwable rac$Exc1) {
      JMLChecker.exit();
      throw new JMLEvaluationError(
        "Invalid Expression in \"Book.java\", line 12, character 36", 
        new JMLEntryPreconditionError(rac$Exc1));
    }
    
    if (!(rac$pre1 = (
    // DNF Branch 1:
    expr))) {
      if (JMLChecker.getLevel() > 1) {
        // record old values for later restoration
        saveTo$rac$stack0(); 
      }
      // throw exception
      JMLChecker.exit();
      throw new JMLEntryPreconditionError("Book", "setTitle", rac$violationExceptions);
    }
    if (JMLChecker.getLevel() > 1) {
      // record old values for later restoration
      saveTo$rac$stack0(); 
    }
    return true;
  }
  
  /**
   * Calls exit first to close the enter made around this call, then rethrows RuntimeException or
   * Error unchanged. Other throwables simply return.
   */
  public void checkXPost$$init$$Book(final String title, final String author, Throwable exc) {
    JMLChecker.exit();
    if (exc instanceof RuntimeException) {
      throw (RuntimeException) exc;
    }
    else if (exc instanceof Error) {
      throw (Error) exc;
    }
  
  }
  
  public void checkXPost$getAuthor$Book(Throwable exc) {
    JMLChecker.exit();
    if (exc instanceof RuntimeException) {
      throw (RuntimeException) exc;
    }
    else if (exc instanceof Error) {
      throw (Error) exc;
    }
  
  }
  
  public void checkXPost$getTitle$Book(Throwable exc) {
    JMLChecker.exit();
    if (exc instanceof RuntimeException) {
      throw (RuntimeException) exc;
    }
    else if (exc instanceof Error) {
      throw (Error) exc;
    }
  
  }
  
  /**
   * Restores rac$pre2 from rac$stack1 before rethrowing, so the push from the precondition check
   * is consumed on the exception path too.
   */
  public void checkXPost$setAuthor$Book(String author, Throwable exc) {
    // re-assign old values
    restoreFrom$rac$stack1();
    JMLChecker.exit();
    if (exc instanceof RuntimeException) {
      throw (RuntimeException) exc;
    }
    else if (exc instanceof Error) {
      throw (Error) exc;
    }
  
  }
  
  /**
   * Restores rac$pre1 from rac$stack0 before rethrowing, which mirrors checkXPost$setAuthor$Book.
   */
  public void checkXPost$setTitle$Book(String title, Throwable exc) {
    // re-assign old values
    restoreFrom$rac$stack0();
    JMLChecker.exit();
    if (exc instanceof RuntimeException) {
      throw (RuntimeException) exc;
    }
    else if (exc instanceof Error) {
      throw (Error) exc;
    }
  
  }
  
  public void evalOldExprInHC$instance$Book() {}
  
  /**
   * Has an empty body, and the constructor calls it at level 4.
   */
  public static void evalOldExprInHC$static() {}
  
  /**
   * Returns author through internal$getAuthor. When checking is on, it wraps that call with
   * invariant checks before and after and a non-null postcondition.
   */
  public String getAuthor() {
    if (!(Book.rac$ClassInitialized && rac$initialzed)) {
      return internal$getAuthor();
    }
    if (!rac$dented()) {
      return internal$getAuthor();
    }
    String result = null;
    // An inactive level 1 skips every later check, including the invariants and history
    // constraints.
    if (!JMLChecker.isActive(1)) {
      return internal$getAuthor();
    }
    if (JMLChecker.isActive(4)) {
      JMLChecker.enter();
      evalOldExprInHC$instance$Book();
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(3)) {
      JMLChecker.enter();
      checkInv$static("getAuthor@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 24, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(3)) {
      JMLChecker.enter();
      // Checks the instance invariant on entry. For example, if setAuthor(null) ran while checking
      // was off, the field is null and this check fails with the getAuthor@pre location.
      checkInv$instance$Book("getAuthor@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 24, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(1)) {
      JMLChecker.enter();
      checkPre$getAuthor$Book();
      JMLChecker.exit();
    }
    boolean rac$normalReturn = true;
    try {
      // The body and postcondition share the try, so a postcondition failure reaches the catches
      // below and is rewrapped as internal.
      result = internal$getAuthor();
      if (JMLChecker.isActive(2)) {
        JMLChecker.enter();
        checkPost$getAuthor$Book(result);
        JMLChecker.exit();
      }
    }
    catch (JMLEntryPreconditionError rac$preEx){
      // Rewrapping separates a precondition failure from a nested call from one raised by this
      // method's own check.
      rac$normalReturn = false;
      throw new JMLInternalPreconditionError(rac$preEx);
    }
  
    catch (JMLExitNormalPostconditionError rac$postEx){
      rac$normalReturn = false;
      throw new JMLInternalNormalPostconditionError(rac$postEx);
    }
  
    catch (JMLExitExceptionalPostconditionError rac$postEx_1){
      rac$normalReturn = false;
      throw new JMLInternalExceptionalPostconditionError(rac$postEx_1);
    }
  
    catch (JMLAssertionError rac$ratError) {
      rac$normalReturn = false;
      throw rac$ratError;
    }
    catch (final java.lang.Throwable rac$exc) {
      try {
        if (JMLChecker.isActive(2)) {
          JMLChecker.enter();
          checkXPost$getAuthor$Book(rac$exc);
          JMLChecker.exit();
        }
      }
      
      catch (JMLAssertionError rac$ratError2) {
        rac$normalReturn = false;
        throw rac$ratError2;
      }
 
    }
    finally {
      // The post-state invariants and history constraints run unless an assertion error was
      // raised.
      if (rac$normalReturn) {
        if (JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$instance$Book("getAuthor@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 24, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$static("getAuthor@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 24, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$static(
            "getAuthor@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 24, character 15>", 
            "getAuthor", 
            new Class[] {});
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$instance$Book(
            "getAuthor@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 24, character 15>", 
            false, 
            "getAuthor", 
            new Class[] {});
          JMLChecker.exit();
        }
      }
    }
    return result;
  }
  
  /**
   * Returns title and mirrors getAuthor step for step, using the getTitle checkers and location
   * strings.
   */
  public String getTitle() {
    if (!(Book.rac$ClassInitialized && rac$initialzed)) {
      return internal$getTitle();
    }
    if (!rac$dented()) {
      return internal$getTitle();
    }
    String result = null;
    if (!JMLChecker.isActive(1)) {
      return internal$getTitle();
    }
    if (JMLChecker.isActive(4)) {
      JMLChecker.enter();
      evalOldExprInHC$instance$Book();
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(3)) {
      JMLChecker.enter();
      checkInv$static("getTitle@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 16, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(3)) {
      JMLChecker.enter();
      checkInv$instance$Book("getTitle@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 16, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(1)) {
      JMLChecker.enter();
      checkPre$getTitle$Book();
      JMLChecker.exit();
    }
    boolean rac$normalReturn = true;
    try {
      result = internal$getTitle();
      if (JMLChecker.isActive(2)) {
        JMLChecker.enter();
        checkPost$getTitle$Book(result);
        JMLChecker.exit();
      }
    }
    catch (JMLEntryPreconditionError rac$preEx){
      rac$normalReturn = false;
      throw new JMLInternalPreconditionError(rac$preEx);
    }
  
    catch (JMLExitNormalPostconditionError rac$postEx){
      rac$normalReturn = false;
      throw new JMLInternalNormalPostconditionError(rac$postEx);
    }
  
    catch (JMLExitExceptionalPostconditionError rac$postEx_1){
      rac$normalReturn = false;
      throw new JMLInternalExceptionalPostconditionError(rac$postEx_1);
    }
  
    catch (JMLAssertionError rac$ratError) {
      rac$normalReturn = false;
      throw rac$ratError;
    }
    catch (final java.lang.Throwable rac$exc) {
      try {
        if (JMLChecker.isActive(2)) {
          JMLChecker.enter();
          checkXPost$getTitle$Book(rac$exc);
          JMLChecker.exit();
        }
      }
      
      catch (JMLAssertionError rac$ratError2) {
        rac$normalReturn = false;
        throw rac$ratError2;
      }
 
    }
    finally {
      if (rac$normalReturn) {
        if (JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$instance$Book("getTitle@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 16, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$static("getTitle@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 16, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$static(
            "getTitle@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 16, character 15>", 
            "getTitle", 
            new Class[] {});
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$instance$Book(
            "getTitle@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 16, character 15>", 
            false, 
            "getTitle", 
            new Class[] {});
          JMLChecker.exit();
        }
      }
    }
    return result;
  }
  
  /**
   * Assigns the fields without any null test. The checked constructor enforces non-null arguments
   * only when its precondition level is active.
   */
  private void internal$$init$(final String title, final String author) {
    this.title = title;
    this.author = author;
  }
  
  private String internal$getAuthor() {
    return author;
  }
  
  private String internal$getTitle() {
    return title;
  }
  
  /**
   * The fast paths of setAuthor call this directly, so a null author can be stored when checking
   * is skipped.
   */
  private void internal$setAuthor(final String author) {
    this.author = author;
  }
  
  /**
   * The fast paths of setTitle call this directly, so a null title can be stored when checking is
   * skipped.
   */
  private void internal$setTitle(final String title) {
    this.title = title;
  }
  
  static {
    try {
      // Registers this class under its name, so rac$forName finds it in the cache without calling
      // Class.forName.
      JMLChecker.classes.put("dtu.library.app.Book", Class.forName("dtu.library.app.Book"));
      
      // Check Static Invariant Accessible
      Book.checkInv$static("<clinit>");
    }
    
    catch (java.lang.Throwable rac$Exc1) {
      // rethrow$ lets any throwable, checked or not, leave the initializer without being wrapped.
      throw rethrow$(rac$Exc1);
    }
    
  }
  
  /**
   * Looks up the checker class by name, picks the receiver (a surrogate if the name ends in
   * $JmlSurrogate), and invokes the named method reflectively. A Boolean result is returned as is,
   * and any other result, such as null from a void method, counts as true.
   */
  private static boolean rac$check(
    String rac$condName, 
    JMLCheckable rac$receiver, 
    String rac$condCheckerName, 
    Class[] rac$condCheckerParamTypes, 
    Object[] rac$condCheckerParams) {
    boolean rac$checkReturnValue = false;
    try {
      final Class rac$condCheckerClass = Book.rac$forName(rac$condName);
      final Object rac$target = Book.rac$receiver(rac$condName, rac$receiver);
      final java.lang.reflect.Method rac$condCheckerMethod = JMLSurrogate
        .getMethod(
        rac$condCheckerClass, rac$condCheckerName, rac$condCheckerParamTypes);
      final Object rac$returnValue = rac$condCheckerMethod.invoke(
        rac$target, rac$condCheckerParams);
      if (rac$returnValue instanceof Boolean) {
        rac$checkReturnValue = ((Boolean) rac$returnValue).booleanValue();
      }
      else {
        rac$checkReturnValue = true;
      }
    }
    catch (InvocationTargetException _e) {
      // Exceptions thrown inside the invoked checker are unwrapped. RuntimeException and Error
      // propagate as themselves, and anything else becomes a RuntimeException carrying only the
      // wrapper's message.
      final Throwable cause = _e.getTargetException();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      else if (cause instanceof Error) {
        throw (Error) cause;
      }
      else {
        throw new RuntimeException(_e.getMessage());
      }
    }
    catch (Throwable rac$Exc2) {
      // Any other failure, such as a missing class or method or a denied access, makes the check
      // report false instead of throwing.
      rac$checkReturnValue = false;
    }
    return rac$checkReturnValue;
  }
  
  /**
   * Protected so that a subclass can override it and so switch the checks on or off for its
   * instances.
   */
  protected boolean rac$dented() {
    return rac$dented;
  }
  
  /**
   * Caches lookups in JMLChecker.classes and uses NO_CLASS as a negative marker. The first lookup
   * of a missing name stores NO_CLASS and throws a RuntimeException carrying the name. Later
   * lookups throw at once without calling Class.forName again.
   */
  private static Class rac$forName(String name) {
    Object c = JMLChecker.classes.get(name);
    if (c == JMLChecker.NO_CLASS) {
      throw new RuntimeException(name);
    }
    else if (c != null) {
      return (Class) c;
    }
    else {
      try {
        c = Class.forName(name);
        JMLChecker.classes.put(name, c);
        return (Class) c;
      }
      
      catch (java.lang.ClassNotFoundException e) {
        JMLChecker.classes.put(name, JMLChecker.NO_CLASS);
        throw new RuntimeException(name);
      }
    
    }
  
  }
  
  /**
   * Returns null when no surrogate has been stored under typeName. The first call creates the
   * empty map.
   */
  public Object rac$getSurrogate(String typeName) {
    if (rac$surrogates == null) {
      rac$surrogates = new HashMap(37);
    }
    return rac$surrogates.get(typeName);
  }
  
  /**
   * Returns rac$self unchanged when it is null or when the type name does not end in
   * $JmlSurrogate. Otherwise it returns the cached surrogate, or builds one and caches it.
   */
  public static Object rac$receiver(String rac$typeName, Object rac$self) {
    if (!(rac$self != null && rac$typeName.endsWith("$JmlSurrogate"))) {
      return rac$self;
    }
    else {
      final JMLCheckable _this = (JMLCheckable) rac$self;
      try {
        Object rac$result = _this.rac$getSurrogate(rac$typeName);
        if (rac$result == null) {
          // A surrogate class must have a public constructor that takes a single JMLCheckable,
          // which receives the checked object.
          final Class[] rac$paramType = {
            Class.forName("org.jmlspecs.jmlrac.runtime.JMLCheckable")
          };
          final java.lang.reflect.Constructor rac$cons = Book
            .rac$forName(rac$typeName)
            .getConstructor(rac$paramType);
          rac$result = rac$cons.newInstance(_this);
          _this.rac$setSurrogate(rac$typeName, (JMLSurrogate) rac$result);
        }
        return rac$result;
      }
      
      catch (Exception e) {
        // Any failure in the lookup or construction prints a message and ends the JVM with status
        // 1. The return below is never reached and only satisfies Java's rule that every path
        // returns.
        System.err.println("Internal error in getSurrogate()!");
        System.exit(1);
        return null;
      }
    
    }
  
  }
  
  public void rac$setSurrogate(
    String typeName, JMLSurrogate surrogate) {
    if (rac$surrogates == null) {
      rac$surrogates = new HashMap(37);
    }
    rac$surrogates.put(typeName, surrogate);
  }
  
  private void restoreFrom$rac$stack0() {
    // Pops the one-element array that saveTo$rac$stack0 pushed and unboxes element 0 back into
    // rac$pre1.
    rac$pre1 = ((Boolean) ((Object[]) rac$stack0.pop())[0]).booleanValue();
    return;
  }
  
  private void restoreFrom$rac$stack1() {
    // Pops from rac$stack1 into rac$pre2, in the same layout as restoreFrom$rac$stack0.
    rac$pre2 = ((Boolean) ((Object[]) rac$stack1.pop())[0]).booleanValue();
    return;
  }
  
  private void saveTo$rac$stack0() {
    Object[] o = new Object[1];
    // Boxes the flag into a one-element array, which is the layout restoreFrom$rac$stack0 expects.
    o[0] = new Boolean(rac$pre1);
    rac$stack0.push(o);
  }
  
  private void saveTo$rac$stack1() {
    Object[] o = new Object[1];
    // Saves rac$pre2 in the same one-element layout for restoreFrom$rac$stack1.
    o[0] = new Boolean(rac$pre2);
    rac$stack1.push(o);
  }
  
  /**
   * Sets author. It takes the same fast paths and runs the same check sequence as getAuthor, with
   * a non-null argument precondition in place of the result postcondition.
   */
  public void setAuthor(final String author) {
    if (!(Book.rac$ClassInitialized && rac$initialzed)) {
      internal$setAuthor(author);
      return;
    }
    if (!rac$dented()) {
      internal$setAuthor(author);
      return;
    }
    if (!JMLChecker.isActive(1)) {
      internal$setAuthor(author);
      return;
    }
    if (JMLChecker.isActive(4)) {
      JMLChecker.enter();
      evalOldExprInHC$instance$Book();
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(3)) {
      JMLChecker.enter();
      checkInv$static("setAuthor@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 20, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(3)) {
      JMLChecker.enter();
      checkInv$instance$Book("setAuthor@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 20, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(1)) {
      JMLChecker.enter();
      // With level 1 active, setAuthor(null) throws JMLEntryPreconditionError here, before the
      // field changes, and passes through to the caller without being rewrapped.
      checkPre$setAuthor$Book(author);
      JMLChecker.exit();
    }
    boolean rac$normalReturn = true;
    try {
      internal$setAuthor(author);
      if (JMLChecker.isActive(2)) {
        JMLChecker.enter();
        // Pops the rac$pre2 value saved by the precondition check, so each checked setAuthor call
        // leaves rac$stack1 at the depth it had before.
        checkPost$setAuthor$Book(
          author, 
          null); // treat return value as if null (void)
        JMLChecker.exit();
      }
    }
    catch (JMLEntryPreconditionError rac$preEx){
      rac$normalReturn = false;
      throw new JMLInternalPreconditionError(rac$preEx);
    }
  
    catch (JMLExitNormalPostconditionError rac$postEx){
      rac$normalReturn = false;
      throw new JMLInternalNormalPostconditionError(rac$postEx);
    }
  
    catch (JMLExitExceptionalPostconditionError rac$postEx_1){
      rac$normalReturn = false;
      throw new JMLInternalExceptionalPostconditionError(rac$postEx_1);
    }
  
    catch (JMLAssertionError rac$ratError) {
      rac$normalReturn = false;
      throw rac$ratError;
    }
    catch (final java.lang.Throwable rac$exc) {
      try {
        if (JMLChecker.isActive(2)) {
          JMLChecker.enter();
          checkXPost$setAuthor$Book(author, rac$exc);
          JMLChecker.exit();
        }
      }
      
      catch (JMLAssertionError rac$ratError2) {
        rac$normalReturn = false;
        throw rac$ratError2;
      }
 
    }
    finally {
      if (rac$normalReturn) {
        if (JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$instance$Book("setAuthor@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 20, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$static("setAuthor@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 20, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$static(
            "setAuthor@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 20, character 15>", 
            "setAuthor", 
            new Class[] {
              rac$forName("java.lang.String")
            });
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$instance$Book(
            "setAuthor@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 20, character 15>", 
            false, 
            "setAuthor", 
            new Class[] {
              rac$forName("java.lang.String")
            });
          JMLChecker.exit();
        }
      }
    }
  
  }
  
  /**
   * Sets title and mirrors setAuthor, using rac$pre1 and rac$stack0 instead of rac$pre2 and
   * rac$stack1.
   */
  public void setTitle(final String title) {
    if (!(Book.rac$ClassInitialized && rac$initialzed)) {
      internal$setTitle(title);
      return;
    }
    if (!rac$dented()) {
      internal$setTitle(title);
      return;
    }
    if (!JMLChecker.isActive(1)) {
      internal$setTitle(title);
      return;
    }
    if (JMLChecker.isActive(4)) {
      JMLChecker.enter();
      evalOldExprInHC$instance$Book();
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(3)) {
      JMLChecker.enter();
      checkInv$static("setTitle@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 12, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(3)) {
      JMLChecker.enter();
      checkInv$instance$Book("setTitle@pre<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 12, character 15>"); 
      JMLChecker.exit();
    }
    if (JMLChecker.isActive(1)) {
      JMLChecker.enter();
      // setTitle(null) fails here when level 1 is active, and the stored title stays unchanged.
      checkPre$setTitle$Book(title);
      JMLChecker.exit();
    }
    boolean rac$normalReturn = true;
    try {
      internal$setTitle(title);
      if (JMLChecker.isActive(2)) {
        JMLChecker.enter();
        checkPost$setTitle$Book(
          title, 
          null); // treat return value as if null (void)
        JMLChecker.exit();
      }
    }
    catch (JMLEntryPreconditionError rac$preEx){
      rac$normalReturn = false;
      throw new JMLInternalPreconditionError(rac$preEx);
    }
  
    catch (JMLExitNormalPostconditionError rac$postEx){
      rac$normalReturn = false;
      throw new JMLInternalNormalPostconditionError(rac$postEx);
    }
  
    catch (JMLExitExceptionalPostconditionError rac$postEx_1){
      rac$normalReturn = false;
      throw new JMLInternalExceptionalPostconditionError(rac$postEx_1);
    }
  
    catch (JMLAssertionError rac$ratError) {
      rac$normalReturn = false;
      throw rac$ratError;
    }
    catch (final java.lang.Throwable rac$exc) {
      try {
        if (JMLChecker.isActive(2)) {
          JMLChecker.enter();
          checkXPost$setTitle$Book(title, rac$exc);
          JMLChecker.exit();
        }
      }
      
      catch (JMLAssertionError rac$ratError2) {
        rac$normalReturn = false;
        throw rac$ratError2;
      }
 
    }
    finally {
      if (rac$normalReturn) {
        if (JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$instance$Book("setTitle@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 12, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(3)) {
          JMLChecker.enter();
          checkInv$static("setTitle@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 12, character 15>"); 
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$static(
            "setTitle@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 12, character 15>", 
            "setTitle", 
            new Class[] {
              rac$forName("java.lang.String")
            });
          JMLChecker.exit();
        }
        if (JMLChecker.isActive(4)) {
          JMLChecker.enter();
          checkHC$instance$Book(
            "setTitle@post<File \"teaching/02161/2011/workspace/library/src/dtu/library/app/Book.java\", line 12, character 15>", 
            false, 
            "setTitle", 
            new Class[] {
              rac$forName("java.lang.String")
            });
          JMLChecker.exit();
        }
      }
    }
  
  }
  
  private void Block$() {
    // Both stacks must exist before any checked setter runs, because checkPre$setTitle$Book and
    // checkPre$setAuthor$Book push onto them.
    rac$stack0 = new Stack();
    rac$stack1 = new Stack();
    rac$initialzed = true;
  }
  
  // Rethrows any throwable without declaring it as checked
  private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
    // T is inferred as RuntimeException where this is called, so the unchecked cast lets the given
    // throwable, checked or not, be thrown unchanged. The RuntimeException return type exists only
    // so callers can write throw rethrow$(t).
    throw (T) t;
  }
}
