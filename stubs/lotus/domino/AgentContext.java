/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.util.Vector;

public class AgentContext {
  private final Session session;

  AgentContext(Session session) {
    this.session = session;
  }

  /** The database that the system property notes.database names. */
  public Database getCurrentDatabase() throws NotesException {
    return session.getDatabase(null, System.getProperty("notes.database", ""));
  }

  /** Every document of the current database's views: the stand-in keeps no processed marks. */
  public Vector getUnprocessedDocuments() throws NotesException {
    Vector docs = new Vector();
    Vector views = getCurrentDatabase().getViews();
    for (int i = 0; i < views.size(); i++) {
      View view = (View) views.get(i);
      for (int n = 1; n <= view.getAllEntries().getCount(); n++) {
        docs.add(view.getNthDocument(n));
      }
    }
    return docs;
  }
}
