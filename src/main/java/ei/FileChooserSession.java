package ei;

/**
 * A file choice a web page asked for; awaiting until the picker answers.
 */
public class FileChooserSession {
    public boolean awaiting;
}
