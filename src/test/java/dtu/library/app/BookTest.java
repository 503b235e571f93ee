/*
 * Unit tests for Book. The first test checks that the constructor stores the title and author and
 * that the setters replace them. The second checks that runtime contract checking refuses null for
 * either value, both when the book is built and when it is changed.
 */
package dtu.library.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.jmlspecs.jmlrac.runtime.JMLEntryPreconditionError;
import org.junit.Test;

public class BookTest {
  @Test
  public void bookKeepsAndChangesTitleAndAuthor() {
    Book book = new Book("Emma", "Jane Austen");
    assertEquals("Emma", book.getTitle());
    assertEquals("Jane Austen", book.getAuthor());
    book.setTitle("Persuasion");
    book.setAuthor("J. Austen");
    assertEquals("Persuasion", book.getTitle());
    assertEquals("J. Austen", book.getAuthor());
  }
  
  @Test
  public void nullTitleOrAuthorIsRefused() {
    // Each lambda runs the constructor under assertThrows, so the test passes only if the
    // precondition error comes out of the constructor call itself.
    assertThrows(JMLEntryPreconditionError.class, () -> new Book(null, "Jane Austen"));
    assertThrows(JMLEntryPreconditionError.class, () -> new Book("Emma", null));
    // A new book is built here because the refused constructor calls above never produced one.
    Book book = new Book("Emma", "Jane Austen");
    assertThrows(JMLEntryPreconditionError.class, () -> book.setTitle(null));
    assertThrows(JMLEntryPreconditionError.class, () -> book.setAuthor(null));
    // After the refused setters the old values must still be there, so the precondition error has
    // to be raised before either field is assigned.
    assertEquals("Emma", book.getTitle());
    assertEquals("Jane Austen", book.getAuthor());
  }
}
