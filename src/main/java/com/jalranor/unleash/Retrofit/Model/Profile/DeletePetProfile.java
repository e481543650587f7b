/*
 * Request body naming a pet and its owner; the setters fill pet_id and user_id, which Gson writes
 * under the same keys.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

public class DeletePetProfile {

    @SerializedName (value = "pet_id") String pet_id;
    @SerializedName (value = "user_id") String user_id;

    public DeletePetProfile() {
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
