/*
 * Writes every document of a Domino database to disk, one XML file per document, grouped into one
 * folder per view. `DataImport` walks each view in order and extracts each document's attachments
 * into the view folder. It then wraps the document's generated XML in a `root` element and writes
 * it under a running number. `setDBname` must be called before `setFileDir`, because the save root
 * is built from the database name held at that time.
 */
package com.hr.lotus;

import com.hr.oa.SqlSet;
import com.hr.util.MyHash;
import com.hr.util.MyList;
import com.hr.util.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.EmbeddedObject;
import lotus.domino.Form;
import lotus.domino.Item;
import lotus.domino.NotesException;
import lotus.domino.View;

public class DataImp {
  MyList formList=new MyList();
  MyHash formFieldHash=new MyHash();

  public String databaseName="bxfw.nsf";
  //init path
  public String saveRootPath="c:\\1\\hdsjData\\"+databaseName;

  public void setFileDir(String dirName){//File Path for save xml File
    this.saveRootPath = PathUtil.addPath(dirName,this.databaseName);

  }

  public void setDBname(String name){//dbName
    this.databaseName=name;
  }

  public synchronized void DataImport(Database db)throws NotesException{
      dataExport(formList,formFieldHash,db);
  }

  /**
   * Maps each item name to its numeric item type as a string, in the order `getItems` returns
   * them.
   */
  private MyList getColumn(Document doc)
  throws NotesException  {
    MyList arrList =new MyList();
    Vector items=doc.getItems();

    for (int k = 0; k < items.size (); k++){
      Item columnItem = (Item)items.get(k);
      arrList.set(columnItem.getName(),columnItem.getType()+"");
    }

      return arrList;
  }

  private synchronized void  dataExport(MyList formList,MyHash formFieldHash,Database db)throws NotesException   {
    Vector views=db.getViews();
    // Counts across all views, so file names go on from one view to the next. For example, three
    // documents in the first view give `1.xml`–`3.xml`, and the next view starts at `4.xml`.
    int docNo=0;
    for (int k=0;k<views.size();k++){
    View view=(View)views.get(k);
    String tabName =view.getName();
    int len =view.getAllEntries().getCount();
    String destPath=PathUtil.addPath(saveRootPath,tabName);

    //mkdir

    if (len>0){
      File dirFile=new File(destPath);
      if (!dirFile.exists()){
        dirFile.mkdirs();
      }
    }

    System.out.println(tabName+"--------------- 共 "+len+" 条数据！！  -------------------");

    for (int i=1;i<=len;i++){
      docNo++;


      // View positions are 1-based, hence the loop runs from 1 to `len`.
      Document doc=view.getNthDocument(i);

      // attachments are extracted next to the view's xml files
      Vector items=doc.getItems ();
      for (int p=0;p<items.size();p++){
        Item item=(Item)items.get(p);
        if (item.getType() ==Item.ATTACHMENT){
          EmbeddedObject eo= doc.getAttachment(item.getValueString());
          String attachPath=PathUtil.addPath(destPath,eo.getSource ());
          // The stored source name could contain `..` or an absolute path, so extraction happens
          // only when the resolved file stays under the view folder. Otherwise the attachment is
          // skipped, but it is still recycled.
          if (isInsideDir(destPath,attachPath)){
            eo.extractFile(attachPath);
          }
          eo.recycle();
        }
      }

      String xml=doc.generateXML();

      // The declared encoding is gb2312, and one `root` element wraps the fragment returned by
      // `generateXML`.
      xml="<?xml version=\"1.0\" encoding=\"gb2312\" ?><root>"+xml+"</root>";
      String destFile=PathUtil.addPath(destPath,(docNo+"")+".xml" );

      SqlSet.writeTextFieldToFile(xml,destFile);
      // Recycling frees each document's backend handle inside the loop, not at the end.
      doc.recycle();
     }
    }
  }

  private static boolean isInsideDir(String dir,String path){
    try {
      String base=new File(dir).getCanonicalPath();
      String target=new File(path).getCanonicalPath();
      // A trailing separator is added so that a sibling such as `c:\a\bc` does not pass as inside
      // `c:\a\b`.
      String prefix=base.endsWith(File.separator)?base:base+File.separator;
      return target.startsWith(prefix);
    }
    catch (IOException e) {
      // A path that cannot be resolved counts as outside, so nothing is extracted.
      return false;
    }
  }

  public void getFieldList(Form form)
  throws NotesException     {

    // Maps each field name to the form's numeric field type as a string, then stores the list in
    // `formFieldHash` under the form name.
    MyList formFieldList=new MyList();//保存Form的fieldList
    Vector fieldVector=form.getFields();
    String formName=form.getName();
    for (int j=0;j<fieldVector.size();j++){
       String fname=(String)fieldVector.get(j);
       int type=form.getFieldType(fname);
       formFieldList.set(fname,type+"");
    }
    formFieldHash.set(formName,formFieldList)  ;

  }

  private void getFormArr( Database db )
  throws NotesException     {
    // Registers each form name in `formList` with the marker value `"1"`, and collects its field
    // types through `getFieldList`.
    Vector forms=db.getForms();
    for (int i=0;i<forms.size();i++){
      Form form=(Form)forms.get(i);
      formList.set(form.getName (),"1");
      getFieldList(form) ;
    }
  }
}
