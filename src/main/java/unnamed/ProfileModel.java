package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile section (section id 0). profileUrl is the photo URL the upload answers with.
 */
public class ProfileModel implements Serializable {

    /**
     * Set from the upload's answer, not from the local file path.
     */
    @Expose
    @SerializedName("profile_url")
    private String profileUrl;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    /**
     * All fields are free text; nothing here checks email, phone or website format.
     */
    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("headline")
    private String headline;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("website")
    private String website;

    /**
     * Fixed so a profile passed inside a Serializable extra still reads after fields are added;
     * changing it breaks older instances.
     */
    private static final long serialVersionUID = 2671521945691753783L;

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadline() {
        return headline;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Prints every field, with null printed as "null".
     */
    @Override
    public String toString() {
        return "ProfileModel{" +
                "profileUrl='" + profileUrl + '\'' +
                ", fullName='" + fullName + '\'' +
                ", email='" + email + '\'' +
                ", headline='" + headline + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", website='" + website + '\'' +
                '}';
    }
}
