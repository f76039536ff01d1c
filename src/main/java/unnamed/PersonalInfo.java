package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Personal information section (section id 12). Gender and marital status hold the localized labels.
 */
public class PersonalInfo implements Serializable {

    /**
     * Key names are the JSON contract; the Java fields can be renamed, the SerializedName values
     * cannot.
     */
    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("marital_status")
    private String maritalStatus;

    /**
     * Dates are plain strings in whatever form the editor wrote; nothing here parses or checks
     * them.
     */
    @Expose
    @SerializedName("birthday")
    private String birthday;

    @Expose
    @SerializedName("nationality")
    private String nationality;

    @Expose
    @SerializedName("passport_no")
    private String passportNo;

    @Expose
    @SerializedName("expiration_date")
    private String expirationDate;

    @Expose
    @SerializedName("father_name")
    private String fatherName;

    @Expose
    @SerializedName("mother_name")
    private String motherName;

    /**
     * Fixed so instances passed in Intent extras still deserialize after fields are added;
     * changing it breaks reading older ones.
     */
    private static final long serialVersionUID = -3720958657989204912L;

    public String getGender() {
        return gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    /**
     * Lists every field, passport number and parents' names included, with null printed as "null".
     */
    @Override
    public String toString() {
        return "PersonalInfo{" +
                "gender='" + gender + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", birthday='" + birthday + '\'' +
                ", nationality='" + nationality + '\'' +
                ", passportNo='" + passportNo + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", fatherName='" + fatherName + '\'' +
                ", motherName='" + motherName + '\'' +
                '}';
    }
}
