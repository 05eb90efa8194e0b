/*
 * Stand-in for the Lotus Domino Java API (lotus.domino), which needs the Domino host program and
 * cannot run here. It reads databases from a plain folder named by the system property notes.data:
 * a database is a folder, each sub-folder a view, each *.properties file in it a document.
 */
package lotus.domino;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/** A form: a file <name>.form with one field=type line a field, the type a number. */
public class Form {
  private final String name;
  private final Map<String, Integer> fields = new LinkedHashMap<>();

  Form(File file) throws NotesException {
    name = file.getName().substring(0, file.getName().length() - ".form".length());
    for (String[] pair : Database.readPairs(file)) {
      fields.put(pair[0], Integer.valueOf(pair[1].trim()));
    }
  }

  public String getName() {
    return name;
  }

  public Vector getFields() throws NotesException {
    return new Vector(fields.keySet());
  }

  public int getFieldType(String field) throws NotesException {
    return fields.get(field);
  }
}
