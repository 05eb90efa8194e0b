/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class View {
  private final File dir;

  View(File dir) {
    this.dir = dir;
  }

  public String getName() {
    return dir.getName();
  }

  /** Every document of the view, those under a category too. */
  public ViewEntryCollection getAllEntries() throws NotesException {
    return new ViewEntryCollection(documents().size());
  }

  /** The n-th document, counted from 1: first those directly in the folder, then each category's. */
  public Document getNthDocument(int n) throws NotesException {
    return new Document(documents().get(n - 1));
  }

  private List<File> documents() {
    List<File> docs = new ArrayList<>(Arrays.asList(Database.list(dir, View::isDocument)));
    for (File category : Database.list(dir, File::isDirectory)) {
      docs.addAll(Arrays.asList(Database.list(category, View::isDocument)));
    }
    return docs;
  }

  private static boolean isDocument(File f) {
    return f.isFile() && f.getName().endsWith(".properties");
  }
}
