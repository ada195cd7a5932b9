// Stand-in for the AmbilWarna colour picker's listener: told the chosen colour on OK, or told of Cancel.
package yuku.ambilwarna;

public interface b {

    void a(a dialog, int color);

    void a(a dialog);
}
