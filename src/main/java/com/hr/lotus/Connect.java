/*
 * Exports a Domino database from the command line. `main` sets the database name and the output
 * folder on a `DataImp`, copies the name into this runner and starts it on a `NotesThread`. `run`
 * then opens a session, loads the database by name and hands it to `DataImport`.
 */
package com.hr.lotus;

import lotus.domino.Database;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;

public class Connect  implements Runnable{
  private DataImp imp=null;
  /**
   * The output folder is set after the name because `setFileDir` builds the save path from the
   * name held at that moment.
   */
  public static void main(String argv[]){
    DataImp dataImp=new DataImp();
    dataImp.setDBname("hyjy.nsf");
    dataImp.setFileDir("c:\\notesData");
    Connect t=new Connect();
    t.setImp(dataImp);
    t.setDBname(dataImp.databaseName);

    // Running through `NotesThread` gives `run` a thread that is set up for Notes before
    // `NotesFactory.createSession` is called.
    NotesThread nt=new NotesThread(t);
    nt.start();
  }

  private String databaseName=null;

  public void setDBname(String name){
    this.databaseName=name;
  }

  public void setImp(DataImp imp){
    this.imp=imp;
  }

  public void run(){
    try {
      Session s=NotesFactory.createSession();

      // A null server name opens the database from the local Notes data directory.
      Database db=s.getDatabase(null,this.databaseName);
      imp.DataImport(db);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
