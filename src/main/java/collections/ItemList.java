package collections;

import java.util.ArrayList;

/**
 * A list of a main-page section's rows whose copy keeps the list type.
 */
public class ItemList<T> extends ArrayList<T> {

    @Override
    @SuppressWarnings("unchecked")
    public ItemList<T> clone() {
        return (ItemList<T>) super.clone();
    }
}
