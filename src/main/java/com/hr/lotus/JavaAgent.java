/*
 * Runs as a Domino agent: `NotesMain` gets the agent context, prints whether the current database
 * is open and asks for its unprocessed documents, printing any exception.
 */
package com.hr.lotus;

import lotus.domino.AgentBase;
import lotus.domino.AgentContext;
import lotus.domino.Database;
import lotus.domino.Session;

public class JavaAgent extends AgentBase {

  public void NotesMain() {
      try {
          Session session = getSession();
          AgentContext agentContext =session.getAgentContext ();

         Database db= agentContext.getCurrentDatabase();
         System.out.println(db.isOpen()+" ---   ");
         agentContext.getUnprocessedDocuments();


      } catch(Exception e) {
          e.printStackTrace();
      }
  }
}
