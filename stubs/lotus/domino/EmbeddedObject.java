/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class EmbeddedObject {
  private final File file;
  private final String source;

  EmbeddedObject(File file, String source) {
    this.file = file;
    this.source = source;
  }

  /** The attachment's file name. */
  public String getSource() {
    return source;
  }

  /** Writes the attachment's bytes to path. */
  public void extractFile(String path) throws NotesException {
    try {
      Files.copy(file.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      throw new NotesException("cannot extract " + source, e);
    }
  }

  /** Releases the object's handle; the stand-in holds none. */
  public void recycle() throws NotesException {
  }
}
