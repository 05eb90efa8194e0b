/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class Database {
  private final File dir;

  Database(File dir) {
    this.dir = dir;
  }

  public boolean isOpen() {
    return dir.isDirectory();
  }

  /** One view a sub-folder, in name order. */
  public Vector getViews() throws NotesException {
    Vector views = new Vector();
    for (File f : list(dir, File::isDirectory)) {
      views.add(new View(f));
    }
    return views;
  }

  /** One form a file <name>.form, in name order. */
  public Vector getForms() throws NotesException {
    Vector forms = new Vector();
    for (File f : list(dir, f -> f.isFile() && f.getName().endsWith(".form"))) {
      forms.add(new Form(f));
    }
    return forms;
  }

  static File[] list(File dir, FileFilter filter) {
    File[] files = dir.listFiles(filter);
    if (files == null) {
      return new File[0];
    }
    Arrays.sort(files);
    return files;
  }

  /** The name=value lines of a UTF-8 file, in order; lines without = are skipped. */
  static List<String[]> readPairs(File file) throws NotesException {
    List<String[]> pairs = new ArrayList<>();
    try {
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
        int eq = line.indexOf('=');
        if (eq > 0) {
          pairs.add(new String[] {line.substring(0, eq).trim(), line.substring(eq + 1)});
        }
      }
    } catch (IOException e) {
      throw new NotesException("cannot read " + file, e);
    }
    return pairs;
  }
}
