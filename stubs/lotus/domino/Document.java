/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.io.File;
import java.util.Vector;

public class Document {
  private final File file;
  private final Vector items = new Vector();

  Document(File file) throws NotesException {
    this.file = file;
    for (String[] pair : Database.readPairs(file)) {
      items.add(new Item(pair[0], pair[1]));
    }
  }

  public Vector getItems() throws NotesException {
    return items;
  }

  /** The attachment of that name: the file of that name beside the document. */
  public EmbeddedObject getAttachment(String name) throws NotesException {
    return new EmbeddedObject(new File(file.getParentFile(), name), name);
  }

  /** The document and its items as XML, values escaped. */
  public String generateXML() throws NotesException {
    StringBuilder xml = new StringBuilder("<document>");
    for (Object o : items) {
      Item item = (Item) o;
      xml.append("<item name=\"").append(escape(item.getName())).append("\"><text>")
          .append(escape(item.getValueString())).append("</text></item>");
    }
    return xml.append("</document>").toString();
  }

  /** Releases the object's handle; the stand-in holds none. */
  public void recycle() throws NotesException {
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
