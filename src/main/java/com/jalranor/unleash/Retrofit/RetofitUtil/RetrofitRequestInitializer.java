/*
 * Declares the app's server calls as interface methods. Each method pairs a path under /ws with at
 * most one request model, passed as its single annotated argument, and returns an Observable typed by the
 * response model. Callers such as AddressActivity reach an implementation through
 * RequestMaker.retrofitRequestInitializer and subscribe to the returned value, getting the result
 * in onNext or a failure in onError. No state is held here.
 */
package com.jalranor.unleash.Retrofit.RetofitUtil;

import com.jalranor.unleash.Retrofit.Model.Appointment.Appointment;
import com.jalranor.unleash.Retrofit.Model.Appointment.Availability;
import com.jalranor.unleash.Retrofit.Model.Appointment.CheckAvailability;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Articles.Articles;
import com.jalranor.unleash.Retrofit.Model.Auth.AuthLogin;
import com.jalranor.unleash.Retrofit.Model.Auth.AuthResponse;
import com.jalranor.unleash.Retrofit.Model.Boarding.Boarding;
import com.jalranor.unleash.Retrofit.Model.Boarding.BoardingBooking;
import com.jalranor.unleash.Retrofit.Model.Bookmark.GetBookmark;
import com.jalranor.unleash.Retrofit.Model.Clinic.Clinic;
import com.jalranor.unleash.Retrofit.Model.ForgotPassword.ForgotPassword;
import com.jalranor.unleash.Retrofit.Model.ID;
import com.jalranor.unleash.Retrofit.Model.ImageAndVideos.ImageAndVideos;
import com.jalranor.unleash.Retrofit.Model.Inbox.Inbox;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxRead;
import com.jalranor.unleash.Retrofit.Model.Inbox.UserId;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.Payment.Payment;
import com.jalranor.unleash.Retrofit.Model.PetFood.PetFood;
import com.jalranor.unleash.Retrofit.Model.PetTraining.PetTraining;
import com.jalranor.unleash.Retrofit.Model.PetTraining.TrainingBooking;
import com.jalranor.unleash.Retrofit.Model.PetTransport.TransportBooking;
import com.jalranor.unleash.Retrofit.Model.PodCast.PodCast;
import com.jalranor.unleash.Retrofit.Model.Profile.DeletePetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.DogProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.Profile;
import com.jalranor.unleash.Retrofit.Model.Profile.UpdateProfile;
import com.jalranor.unleash.Retrofit.Model.ShippingAddress.AddressResponse;
import com.jalranor.unleash.Retrofit.Model.ShippingAddress.ShippingAddress;
import com.jalranor.unleash.Retrofit.Model.SignIn.SignIn;
import com.jalranor.unleash.Retrofit.Model.SignIn.SignInResponse;
import com.jalranor.unleash.Retrofit.Model.SignUp.SignUp;
import com.jalranor.unleash.Retrofit.Model.SignUp.SignUpResponse;
import com.jalranor.unleash.Retrofit.Model.Token.Token;
import com.jalranor.unleash.Retrofit.Model.Upvote.UpVote;
import com.jalranor.unleash.Retrofit.Model.VerifyOTP.VerifyOtp;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Every path starts with /ws. Most sit under /ws/api, while signup, verifyOtp, login and
 * auth/login sit directly under /ws.
 */
public interface RetrofitRequestInitializer {
    @POST("/ws/signup")
    Observable<SignUpResponse> register(@Body SignUp signUp);

    @POST("/ws/verifyOtp")
    Observable<Message> verifyOTP(@Body VerifyOtp verifyOtp);

    /**
     * forgotPassword and resetPassword use the same path and differ only in their annotation, POST
     * versus PUT, and in the model they send: the request sends a ForgotPassword, while the reset
     * reuses SignIn.
     */
    @POST("/ws/api/forgotPassword")
    Observable<Message> forgotPassword(@Body ForgotPassword forgotPassword);

    @PUT("/ws/api/forgotPassword")
    Observable<Message> resetPassword(@Body SignIn signIn);

    @POST("/ws/api/articles/get")
    Observable<Articles> getArticles(@Body ArticleRequest authResponse);

    /**
     * The {id} placeholder in the path and the "id" given to Path carry the same name, and renaming
     * one without the other breaks the link between articleId and the URL. The body is the same
     * ArticleRequest that getArticles takes.
     */
    @POST("/ws/api/articles/get/articleId/{id}")
    Observable<Articles> getArticleWithId(@Body ArticleRequest authResponse, @Path("id") String articleId);

    /**
     * Takes no argument, so the call carries no request model.
     */
    @POST("/ws/api/imageAndVideos/get")
    Observable<ImageAndVideos> getImageVideos();

    @POST("/ws/api/podcast")
    Observable<PodCast> getPodCast(@Body ArticleRequest authResponse);

    @POST("/ws/auth/login")
    Observable<AuthResponse> authLogin(@Body AuthLogin signIn);

    /**
     * upvote, removeUpvote, bookmark and unBookmark all send an UpVote model. Only the path, with
     * or without the /delete suffix, tells adding apart from removing.
     */
    @PUT("/ws/api/upvote")
    Observable<Message> upvote(@Body UpVote upVote);

    @PUT("/ws/api/upvote/delete")
    Observable<Message> removeUpvote(@Body UpVote upVote);

    @PUT("/ws/api/bookmarks")
    Observable<Message> bookmark(@Body UpVote upVote);

    @PUT("/ws/api/bookmarks/delete")
    Observable<Message> unBookmark(@Body UpVote upVote);

    /**
     * getProfile and getBookMark share the GetProfile request model but return different response
     * types.
     */
    @POST("/ws/api/users/get")
    Observable<Profile> getProfile(@Body GetProfile authResponse);

    @POST("/ws/api/users/bookmark")
    Observable<GetBookmark> getBookMark(@Body GetProfile authResponse);

    @POST("/ws/api/users/update")
    Observable<Profile> updateProfile(@Body UpdateProfile authResponse);

    /**
     * Creating and updating a pet profile send the same PetProfile model to paths that differ only
     * by the /update suffix; deletion uses its own DeletePetProfile model.
     */
    @POST("/ws/api/pet_profile")
    Observable<Message> createPetProfile(@Body PetProfile petProfile);

    @POST("/ws/api/pet_profile/update")
    Observable<Message> updatePetProfile(@Body PetProfile petProfile);

    @POST("/ws/api/pet_profile/dog")
    Observable<DogProfile> dogProfile(@Body ID id);

    @POST("/ws/api/pet_profile/delete")
    Observable<Message> removePetProfile(@Body DeletePetProfile id);

    /**
     * signIn goes to /ws/login and returns SignInResponse. It is separate from authLogin at
     * /ws/auth/login, which takes AuthLogin and returns AuthResponse.
     */
    @POST("/ws/login")
    Observable<SignInResponse> signIn(@Body SignIn signIn);

    @POST("/ws/api/shippingAddress")
    Observable<Message> addShippingAddress(@Body ShippingAddress shippingAddress);

    /**
     * Shares its path with addShippingAddress but carries the GET annotation and no argument.
     * AddressActivity calls it to fill its address list from the AddressResponse.
     */
    @GET("/ws/api/shippingAddress")
    Observable<AddressResponse> getShippingAddress();

    @POST("/ws/api/payment")
    Observable<Message> updatePayment(@Body Payment payment);

    @GET("/ws/api/petBoarding")
    Observable<Boarding> petBoarding();

    @GET("/ws/api/petClinic")
    Observable<Clinic> getClinic();

    @POST("/ws/api/petClinic/availability")
    Observable<Availability> checkAvailability(@Body CheckAvailability checkAvailability);

    @POST("/ws/api/users/token")
    Observable<Message> updateToken(@Body Token token);

    @POST("/ws/api/appointment")
    Observable<Message> appointment(@Body Appointment appointment);

    @POST("/ws/api/foodDelivery")
    Observable<Message> petFood(@Body PetFood petFood);

    @POST("/ws/api/inbox")
    Observable<Inbox> getInbox(@Body UserId userId);

    @POST("/ws/api/readStatus")
    Observable<Message> updateReadStatus(@Body InboxRead inboxRead);

    @POST("/ws/api/transportTraining")
    Observable<Message> transportBooking(@Body TransportBooking transportBooking);

    @POST("/ws/api/boardingBooking")
    Observable<Message> boardingBooking(@Body BoardingBooking boardingBooking);

    /**
     * petTraining, petBoarding and getClinic take no argument and use the GET annotation. Their
     * bookings go through separate methods, each of which sends one booking model.
     */
    @GET("/ws/api/petTraining")
    Observable<PetTraining> petTraining();

    @POST("/ws/api/trainingBooking")
    Observable<Message> trainingBooking(@Body TrainingBooking trainingBooking);

}
