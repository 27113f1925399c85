/*
 * Stores settings as strings in the Java Preferences user node for this class's package; numbers
 * and booleans are stored as their text, e.g. 3 as "3" and true as "true".
 */
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class Prefs {
    private Preferences _prefs;
    private static final String _NoName = "UnKnown";

    public Prefs() {
        this("AllUser");
    }

    /**
     * The string argument is not used; every instance gets the same node.
     */
    public Prefs(String str) {
        _prefs = Preferences.userNodeForPackage(getClass());
    }

    public void put(String key, long value) {
        put(key, new Long(value).toString());
    }

    public void put(String key, int value) {
        put(key, new Integer(value).toString());
    }

    public void put(String key, boolean value) {
        put(key, new Boolean(value).toString());
    }

    public void put(String key, double value) {
        put(key, new Double(value).toString());
    }

    public void put(String key, String value) {
        // Each put flushes at once so the write reaches the backing store; a store failure is only
        // printed, not thrown.
        try {
            _prefs.put(key, value);
            _prefs.flush();
        }catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }

    public String get(String key) {
        return _prefs.get(key, "");
    }

    public String get(String key, String def) {
        return _prefs.get(key, def);
    }
}
