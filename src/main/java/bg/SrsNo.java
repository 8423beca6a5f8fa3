package bg;

/**
 * An episode number of the curation API, which sends it as a number or as text.
 */
public final class SrsNo {

    public final String value;

    public SrsNo(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
