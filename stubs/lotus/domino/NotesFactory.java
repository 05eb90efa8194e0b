/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.io.File;

public class NotesFactory {

  /** A session on the folder that notes.data names (the working folder when unset). */
  public static Session createSession() throws NotesException {
    return new Session(new File(System.getProperty("notes.data", ".")));
  }
}
