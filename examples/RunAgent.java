// The host's part for com.hr.lotus.JavaAgent: Domino calls an agent's NotesMain(), and so does this,
// through the lotus.domino stand-in in stubs/. Run it as README says.
import com.hr.lotus.JavaAgent;

public class RunAgent {
  public static void main(String[] args) {
    new JavaAgent().NotesMain();
  }
}
