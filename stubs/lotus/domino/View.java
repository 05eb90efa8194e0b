/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.io.File;

public class View {
  private final File dir;

  View(File dir) {
    this.dir = dir;
  }

  public String getName() {
    return dir.getName();
  }

  public int getTopLevelEntryCount() throws NotesException {
    return documents().length;
  }

  /** The n-th document, counted from 1, in file name order. */
  public Document getNthDocument(int n) throws NotesException {
    return new Document(documents()[n - 1]);
  }

  private File[] documents() {
    return Database.list(dir, f -> f.isFile() && f.getName().endsWith(".properties"));
  }
}
