package unnamed;

import com.google.gson.Gson;

/**
 * The json_data part of a catalog item. The json cache stores it as its JSON text and reads it
 * back with Gson.
 */
public class JsonData {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
