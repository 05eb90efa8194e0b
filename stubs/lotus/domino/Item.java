/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

public class Item {
  public static final int TEXT = 1;
  public static final int ATTACHMENT = 2;

  private final String name;
  private final String value;

  Item(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  /** $FILE items are attachments, all others text. */
  public int getType() {
    return name.equals("$FILE") ? ATTACHMENT : TEXT;
  }

  public String getValueString() {
    return value;
  }
}
