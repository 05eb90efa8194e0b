package com.hr.qwjs;

import static com.hr.TestDb.info;
import static com.hr.TestDb.op;
import static com.hr.TestDb.pool;
import static org.junit.Assert.*;

import com.hr.TestDb;
import com.hr.util.MyList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IndexTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  interface Job {
    void run() throws Exception;
  }

  static String printed(Job job) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true, "UTF-8"));
    try {
      job.run();
    } finally {
      System.setOut(out);
    }
    return bytes.toString("UTF-8");
  }

  static void delete(File f) {
    File[] children = f.listFiles();
    for (int i = 0; children != null && i < children.length; i++) {
      delete(children[i]);
    }
    f.delete();
  }

  static int numDocs(String dir) throws Exception {
    IndexReader reader = IndexReader.open(dir);
    try {
      return reader.numDocs();
    } finally {
      reader.close();
    }
  }

  static Hits search(String dir, String field, String text) throws Exception {
    return new IndexSearcher(dir).search(new TermQuery(new Term(field, text)));
  }

  @Test
  public void indexKeyMainPrintsTokensAndAddsTheSamplesOnce() throws Exception {
    String dir = "D:\\Gpk\\lucene\\info";
    delete(new File(dir));
    String out = printed(() -> IndexKey.main(new String[0]));
    assertTrue(out, out.startsWith("[建设]\n[设巴]\n[巴拿]\n"));
    assertTrue(out.contains("[国家]\n[rety456]\n[java]\n[c++]\n[地区]"));
    assertFalse(out.contains("[]"));
    assertEquals(100, numDocs(dir));
    Hits hits = search(dir, "key", "info7");
    assertEquals(1, hits.length());
    assertEquals("2006-08-19", hits.doc(0).get("PublishDate"));
    IndexKey.main(new String[0]);
    assertEquals(100, numDocs(dir));
  }

  @Test
  public void doTMainCreatesAnEmptyIndexAndOpensAnExistingOneUnchanged() throws Exception {
    String dir = "c:\\lucene\\holendb";
    delete(new File(dir));
    DoT.main(new String[0]);
    assertTrue(new File(dir, "segments").exists());
    assertEquals(0, numDocs(dir));
    MyList list = new MyList();
    list.set("@key", "k1");
    new IndexKey(dir).insert(list);
    DoT.main(new String[0]);
    assertEquals(1, numDocs(dir));
  }

  @Test(timeout = 10000, expected = IOException.class)
  public void doTGivesUpOnAnIndexThatCannotBeCreated() throws Exception {
    DoT doT = new DoT();
    doT.setDir(new File(tmp.newFile(), "index").getPath());
    doT.setIndexModifier();
  }

  @Test
  public void insertReplacesTheDocumentWithTheSameKey() throws Exception {
    String dir = tmp.getRoot().getPath();
    IndexKey index = new IndexKey(dir);
    for (String title : new String[] {"旧标题", "新标题"}) {
      MyList list = new MyList();
      list.set("@key", "8");
      list.set("@InfoScope", ",1,2,");
      list.set("$by1", "upload/a.jpg");
      list.set("title", title);
      list.set("content", "图书馆 Java");
      index.insert(list);
    }
    assertEquals(1, numDocs(dir));
    assertTrue(index.exists("key", "8"));
    assertFalse(index.exists("key", "9"));
    Document doc = search(dir, "InfoScope", ",1,2,").doc(0);
    assertEquals("新标题", doc.get("title"));
    assertEquals("upload/a.jpg", doc.get("by1"));
    assertEquals("图书馆 Java", doc.get("contentNoToken"));
    assertEquals(0, search(dir, "by1", "upload/a.jpg").length());
    assertEquals(1, search(dir, "contentNoToken", "图书馆 Java").length());
    assertEquals(1, search(dir, "content", "书馆").length());
    assertEquals(1, search(dir, "content", "java").length());
  }

  @Test
  public void htmlInsertIndexesAStoredInfoFromItsTable() throws Exception {
    TestDb.reset();
    info("InfoList_1", 8455, "会议通知", "<p>工作会议&amp;<b>Java</b></p>", ",5,", "2006-8-19 10:00:00", null);
    info("InfoList", 8455, "基础表", "<p>基础</p>", ",6,", "2006-08-01", null);
    info("InfoList_1", 8456, "只在分表", "<p>分表</p>", ",7,", "2006-08-02", null);
    op.Exec("update runinfo.InfoList_1 set by4=? where id=8455", "王五");
    String dir = tmp.getRoot().getPath();
    new HtmlInsert("1-8455", pool).insert(dir);
    Document doc = search(dir, "key", "8455").doc(0);
    assertEquals("会议通知", doc.get("title"));
    assertEquals("工作会议&Java", doc.get("content"));
    assertEquals(",5,", doc.get("InfoScope"));
    assertEquals("2006-08-19", doc.get("PublishDate"));
    assertEquals("王五", doc.get("Publisher"));
    assertEquals(1, search(dir, "content", "会议").length());

    new HtmlInsert("0-8455", pool).insert(dir);
    assertEquals("基础表", search(dir, "key", "8455").doc(0).get("title"));
    assertEquals("", search(dir, "key", "8455").doc(0).get("Publisher"));
    new HtmlInsert("8456", pool).insert(dir);
    assertEquals("只在分表", search(dir, "key", "8456").doc(0).get("title"));
    assertEquals(2, numDocs(dir));
  }

  @Test
  public void htmlInsertRefusesAnIdWithNoInfo() throws Exception {
    TestDb.reset();
    for (String id : new String[] {"1-99", "2-8455", "abc", "99"}) {
      try {
        new HtmlInsert(id, pool).insert(tmp.getRoot().getPath());
        fail(id);
      } catch (Exception e) {
        assertEquals("id错误!! ", e.getMessage());
      }
    }
    HtmlInsert byHand = new HtmlInsert();
    byHand.setInfoID(7);
    byHand.insert(tmp.getRoot().getPath());
    assertEquals(1, numDocs(tmp.getRoot().getPath()));
  }
}
