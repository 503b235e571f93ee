/*
 * Tests LibraryUI from the outside. main runs with standard input and output swapped for in-memory
 * streams. Every entry point is called with one null argument and must raise a precondition error.
 * waitForSelection is fed several lines from a single reader to check how it splits lines and what
 * it returns at end of input.
 */
package dtu.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import org.jmlspecs.jmlrac.runtime.JMLEntryPreconditionError;
import org.junit.Test;

public class LibraryUITest {
  @Test
  public void mainShowsMenuAndExits() throws Exception {
    // The original streams are saved so the finally block can restore them even if main throws.
    // Without this, later tests in the same JVM would read from and write to these byte buffers.
    InputStream stdin = System.in;
    PrintStream stdout = System.out;
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try {
      // The input holds a single line, "0", which the assertion below expects to lead to the
      // "Exited." message.
      System.setIn(new ByteArrayInputStream("0\n".getBytes()));
      System.setOut(new PrintStream(output));
      LibraryUI.main(new String[0]);
    } finally {
      System.setIn(stdin);
      System.setOut(stdout);
    }
    String text = output.toString();
    // Passing the captured text as the message makes a failure show the whole output.
    assertTrue(text, text.contains("0) Exit") && text.contains("Exited."));
  }
  
  @Test
  public void nullArgumentsAreRefused() {
    LibraryUI ui = new LibraryUI();
    // in and out are valid, so each call below has exactly one null argument and the error can
    // only come from that one.
    Reader in = new StringReader("0\n");
    StringWriter out = new StringWriter();
    assertThrows(JMLEntryPreconditionError.class, () -> ui.printMenu(null));
    assertThrows(JMLEntryPreconditionError.class, () -> ui.waitForSelection(null));
    assertThrows(JMLEntryPreconditionError.class, () -> ui.processSelection(null, in, out));
    assertThrows(JMLEntryPreconditionError.class, () -> ui.processSelection("0", null, out));
    assertThrows(JMLEntryPreconditionError.class, () -> ui.processSelection("0", in, null));
  }
  
  @Test
  public void waitForSelectionReadsOneLineAtATime() {
    LibraryUI ui = new LibraryUI();
    // The first line ends in "\r\n", the second in "\n", and the last has no terminator. All three
    // must come back without line-ending characters.
    Reader in = new StringReader("1\r\n2\n3");
    assertEquals("1", ui.waitForSelection(in));
    assertEquals("2", ui.waitForSelection(in));
    assertEquals("3", ui.waitForSelection(in));
    // Once "3" has been consumed the reader is at end of input, and waitForSelection then returns
    // an empty string rather than null.
    assertEquals("", ui.waitForSelection(in));
  }
}
