package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * User record mapped from JSON. Every field is private and read or written only through its
 * accessors. The boxed types stay null when the key is missing, so unboxing them without a check
 * can throw.
 */
public class UserDetail {

    /**
     * The JSON key is "_id", while the getter and setter use the name id.
     */
    @SerializedName(value = "_id")
    private String id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "email")
    private String email;
    @SerializedName(value = "password")
    private String password;
    /**
     * This is an Integer, unlike the inbox models that keep updatedAt as a double. A fractional or
     * out-of-range value may fail to parse here.
     */
    @SerializedName(value = "updatedAt")
    private Integer updatedAt;
    @SerializedName(value = "osType")
    private String osType;
    @SerializedName(value = "fbtoken")
    private String fbtoken;
    @SerializedName(value = "token")
    private String token;
    @SerializedName(value = "instagramToken")
    private String instagramToken;
    @SerializedName(value = "twitterToken")
    private String twitterToken;
    @SerializedName(value = "number")
    private String number;
    /**
     * Boxed type, so null means the key was absent, which differs from false.
     */
    @SerializedName(value = "verified")
    private Boolean verified;
    @SerializedName(value = "otp")
    private Integer otp;
    /**
     * These lists start empty. A setter, or JSON that holds null, can still replace them with
     * null.
     */
    @SerializedName(value = "bookMarks")
    private List<Object> bookMarks = new ArrayList<Object>();
    @SerializedName(value = "upvote")
    private List<Object> upvote = new ArrayList<Object>();
    @SerializedName(value = "oneSignalToken")
    private String oneSignalToken;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password The password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return The updatedAt
     */
    public Integer getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updatedAt
     */
    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * @return The osType
     */
    public String getOsType() {
        return osType;
    }

    /**
     * @param osType The osType
     */
    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * @return The fbtoken
     */
    public String getFbtoken() {
        return fbtoken;
    }

    /**
     * @param fbtoken The fbtoken
     */
    public void setFbtoken(String fbtoken) {
        this.fbtoken = fbtoken;
    }

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }

    /**
     * @param token The token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return The instagramToken
     */
    public String getInstagramToken() {
        return instagramToken;
    }

    /**
     * @param instagramToken The instagramToken
     */
    public void setInstagramToken(String instagramToken) {
        this.instagramToken = instagramToken;
    }

    /**
     * @return The twitterToken
     */
    public String getTwitterToken() {
        return twitterToken;
    }

    /**
     * @param twitterToken The twitterToken
     */
    public void setTwitterToken(String twitterToken) {
        this.twitterToken = twitterToken;
    }

    /**
     * @return The number
     */
    public String getNumber() {
        return number;
    }

    /**
     * @param number The number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * @return The verified
     */
    public Boolean getVerified() {
        return verified;
    }

    /**
     * @param verified The verified
     */
    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    /**
     * @return The otp
     */
    public Integer getOtp() {
        return otp;
    }

    /**
     * @param otp The otp
     */
    public void setOtp(Integer otp) {
        this.otp = otp;
    }

    /**
     * @return The bookMarks
     */
    public List<Object> getBookMarks() {
        return bookMarks;
    }

    /**
     * @param bookMarks The bookMarks
     */
    public void setBookMarks(List<Object> bookMarks) {
        this.bookMarks = bookMarks;
    }

    /**
     * @return The upvote
     */
    public List<Object> getUpvote() {
        return upvote;
    }

    /**
     * @param upvote The upvote
     */
    public void setUpvote(List<Object> upvote) {
        this.upvote = upvote;
    }

    /**
     * @return The oneSignalToken
     */
    public String getOneSignalToken() {
        return oneSignalToken;
    }

    /**
     * @param oneSignalToken The oneSignalToken
     */
    public void setOneSignalToken(String oneSignalToken) {
        this.oneSignalToken = oneSignalToken;
    }

}
