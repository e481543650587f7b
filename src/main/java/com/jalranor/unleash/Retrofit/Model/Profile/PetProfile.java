/*
 * Holds one pet's profile. Gson fills it from responses, and callers can also build one field by
 * field through the setters before sending it. It implements Serializable, and every field is a
 * primitive or a String, so Java serialization writes each field without extra handling.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PetProfile implements Serializable{

    /**
     * weightRange, ageGroup, typeOfPet and feedingHistory are int codes. The class does no range
     * check, so any int passes through unchanged, including 0 when a key is absent.
     */
    @SerializedName(value = "weightRange") int weightRange;
    @SerializedName(value = "ageGroup") int ageGroup;
    @SerializedName(value = "_id") String _id;
    @SerializedName(value = "typeOfPet") int typeOfPet;
    @SerializedName(value = "user_id") String user_id;
    @SerializedName(value = "name") String name;
    @SerializedName(value = "image_url") String image_url;
    @SerializedName(value = "breed") String breed;
    @SerializedName(value = "size") String size;
    @SerializedName(value = "feedingHistory") int feedingHistory;
    @SerializedName(value = "additionalInfo") String additionalInfo;
    /**
     * updatedAt has only a getter, so it comes only from a parsed response and stays 0 on an
     * instance built locally.
     */
    @SerializedName(value = "updatedAt") long updatedAt;

    public PetProfile() {
    }

    /**
     * Setting _id and user_id lets a locally built profile name an existing pet and owner; both
     * stay null until set.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    public void setTypeOfPet(int typeOfPet) {
        this.typeOfPet = typeOfPet;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setFeedingHistory(int feedingHistory) {
        this.feedingHistory = feedingHistory;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setWeightRange(int weightRange) {
        this.weightRange = weightRange;
    }

    public void setAgeGroup(int ageGroup) {
        this.ageGroup = ageGroup;
    }



    public String get_id() {
        return _id;
    }

    public int getTypeOfPet() {
        return typeOfPet;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getBreed() {
        return breed;
    }

    public String getSize() {
        return size;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public int getFeedingHistory() {
        return feedingHistory;
    }

    public int getWeightRange() {
        return weightRange;
    }

    public int getAgeGroup() {
        return ageGroup;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

}
