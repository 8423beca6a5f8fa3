package filter;

/**
 * A mission in the camera's mission list.
 */
public class MissionItem extends FilterItemBase {

    public String name;
    public boolean success;
}
