package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One language entry (section id 7). level is a label from language_level_list.
 */
public class LanguageModel implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("level")
    private String level;

    private static final long serialVersionUID = -3026239342489546536L;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "LanguageModel{" +
                "name='" + name + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
