/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

/** Base of an agent; the host calls the agent's NotesMain(). */
public abstract class AgentBase {

  public Session getSession() throws NotesException {
    return NotesFactory.createSession();
  }
}
