package com.hr.lotus;

import static org.junit.Assert.*;

import com.hr.util.MyList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lotus.domino.Form;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NotesExportTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private void write(String path, String text) throws Exception {
    File f = new File(tmp.getRoot(), path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  @Before
  public void setUp() throws Exception {
    write("hyjy.nsf/inbox/a.properties", "title=会议 <通知> & 安排\n$FILE=report.txt\n");
    write("hyjy.nsf/inbox/report.txt", "议程");
    write("hyjy.nsf/inbox/b.properties", "title=二\n$FILE=../x\n");
    write("hyjy.nsf/x", "outside");
    write("hyjy.nsf/outbox/c.properties", "title=三\n");
    write("hyjy.nsf/outbox/2006/d.properties", "title=四\n");
    write("hyjy.nsf/outbox/2006/e.properties", "title=五\n");
    write("hyjy.nsf/通知.form", "title=1\nbody=2\n");
    System.setProperty("notes.data", tmp.getRoot().getPath());
    System.setProperty("notes.database", "hyjy.nsf");
  }

  @Test
  public void connectMainExportsEveryViewWithItsAttachments() throws Exception {
    File out = new File("c:\\notesData", "hyjy.nsf");
    for (String name : new String[] {"inbox/1.xml", "inbox/2.xml", "inbox/report.txt", "outbox/3.xml", "outbox/5.xml", "x"}) {
      new File(out, name).delete();
    }
    Connect.main(new String[0]);
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t instanceof NotesThread) {
        t.join();
      }
    }
    String xml = new String(Files.readAllBytes(new File(out, "inbox/1.xml").toPath()), Charset.forName("gb2312"));
    assertEquals("<?xml version=\"1.0\" encoding=\"gb2312\" ?><root><document><item name=\"title\"><text>"
        + "会议 &lt;通知&gt; &amp; 安排</text></item><item name=\"$FILE\"><text>report.txt</text></item>"
        + "</document></root>", xml);
    assertEquals("议程", new String(Files.readAllBytes(new File(out, "inbox/report.txt").toPath()), StandardCharsets.UTF_8));
    assertTrue(new File(out, "inbox/2.xml").exists());
    assertFalse(new File(out, "x").exists());
    assertTrue(new File(out, "outbox/3.xml").exists());
    assertTrue(new File(out, "outbox/5.xml").exists());
  }

  @Test
  public void getFieldListRecordsTheFormsFieldsAndTypes() throws Exception {
    Form form = (Form) NotesFactory.createSession().getDatabase(null, "hyjy.nsf").getForms().get(0);
    DataImp imp = new DataImp();
    imp.getFieldList(form);
    assertArrayEquals(new String[][] {{"title", "1"}, {"body", "2"}}, ((MyList) imp.formFieldHash.get("通知")).getArr());
  }

  @Test
  public void agentPrintsThatTheCurrentDatabaseIsOpen() throws Exception {
    PrintStream stdout = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try {
      new JavaAgent().NotesMain();
    } finally {
      System.setOut(stdout);
    }
    assertTrue(bytes.toString(), bytes.toString().startsWith("true ---"));
  }
}
