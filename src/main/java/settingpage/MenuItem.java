package settingpage;

/**
 * A row of a settings page: type 0 opens something, 1 shows a value, 2 is a switch.
 */
public class MenuItem {

    public int id;
    public int type;
    public int titleRes;
    public int descRes;
    public Object url;
}
