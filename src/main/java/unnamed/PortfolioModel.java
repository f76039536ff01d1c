package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One portfolio entry (section id 4). image is the server path of the uploaded picture, or empty.
 */
public class PortfolioModel implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * May be empty as well as null, so callers test both before loading a picture.
     */
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Fixed so serialized entries stay readable after fields change.
     */
    private static final long serialVersionUID = -651203574895259915L;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "PortfolioModel{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
