/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.io.File;

public class Session {
  private final File dataDir;

  Session(File dataDir) {
    this.dataDir = dataDir;
  }

  /** The database folder of that name; the server is ignored. */
  public Database getDatabase(String server, String name) throws NotesException {
    return new Database(new File(dataDir, name));
  }

  public AgentContext getAgentContext() throws NotesException {
    return new AgentContext(this);
  }
}
