package de;

import android.content.Intent;

import java.util.LinkedList;

/**
 * The web pages that can open a file picker, the last opened being the current one.
 */
public final class FileChooserManager {

    public static final int REQUEST_CODE = 5710;

    /** A screen that opens the picker for a web page and gets its answer in onActivityResult. */
    public interface Listener {
        void startActivityForResult(Intent intent, int requestCode);
    }

    private static FileChooserManager instance;

    public final LinkedList<Listener> listeners = new LinkedList<>();
    public Listener currentListener;

    public static synchronized FileChooserManager getInstance() {
        if (instance == null) {
            instance = new FileChooserManager();
        }
        return instance;
    }
}
