package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the link list call: response.link_list.
 */
public class LinkListResponse {

    @SerializedName("response")
    @Expose
    private Data response;

    public Data getResponse() {
        return response;
    }

    public static class Data {
        @SerializedName("link_list")
        @Expose
        private ArrayList<AppLink> linkList;

        public ArrayList<AppLink> getLinkList() {
            return linkList;
        }
    }
}
