/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

/** The entries of a view; the stand-in keeps only their count. */
public class ViewEntryCollection {
  private final int count;

  ViewEntryCollection(int count) {
    this.count = count;
  }

  public int getCount() throws NotesException {
    return count;
  }
}
