package th;

/**
 * The signed-in user's details (email, name, member id) that the ticket pages last passed on.
 */
public final class ZenvitixManager {

    private static ZenvitixManager instance;

    public String email;
    public String name;
    public String mid;

    public static synchronized ZenvitixManager getInstance() {
        if (instance == null) {
            instance = new ZenvitixManager();
        }
        return instance;
    }

    public void send(String email, String name, String mid) {
        this.email = email;
        this.name = name;
        this.mid = mid;
    }
}
