/*
 * Declares the app's server calls as interface methods. Each method pairs a path under /ws with at
 * most one request model, passed as its single annotated argument, and returns a b_2 typed by the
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

import d.c.a_2;
import d.c.f;
import d.c.o;
import d.c.p;
import d.c.s;

import rx.b_2;

/**
 * Every path starts with /ws. Most sit under /ws/api, while signup, verifyOtp, login and
 * auth/login sit directly under /ws.
 */
public interface RetrofitRequestInitializer {
    @o(a = "/ws/signup")
    b_2<SignUpResponse> register(@a_2 SignUp signUp);

    @o(a = "/ws/verifyOtp")
    b_2<Message> verifyOTP(@a_2 VerifyOtp verifyOtp);

    /**
     * forgotPassword and resetPassword use the same path and differ only in their annotation, o
     * versus p, and in the model they send: the request sends a ForgotPassword, while the reset
     * reuses SignIn.
     */
    @o(a = "/ws/api/forgotPassword")
    b_2<Message> forgotPassword(@a_2 ForgotPassword forgotPassword);

    @p(a = "/ws/api/forgotPassword")
    b_2<Message> resetPassword(@a_2 SignIn signIn);

    @o(a = "/ws/api/articles/get")
    b_2<Articles> getArticles(@a_2 ArticleRequest authResponse);

    /**
     * The {id} placeholder in the path and the "id" given to s carry the same name, and renaming
     * one without the other breaks the link between articleId and the URL. The body is the same
     * ArticleRequest that getArticles takes.
     */
    @o(a = "/ws/api/articles/get/articleId/{id}")
    b_2<Articles> getArticleWithId(@a_2 ArticleRequest authResponse, @s(a = "id") String articleId);

    /**
     * Takes no argument, so the call carries no request model.
     */
    @o(a = "/ws/api/imageAndVideos/get")
    b_2<ImageAndVideos> getImageVideos();

    @o(a = "/ws/api/podcast")
    b_2<PodCast> getPodCast(@a_2 ArticleRequest authResponse);

    @o(a = "/ws/auth/login")
    b_2<AuthResponse> authLogin(@a_2 AuthLogin signIn);

    /**
     * upvote, removeUpvote, bookmark and unBookmark all send an UpVote model. Only the path, with
     * or without the /delete suffix, tells adding apart from removing.
     */
    @p(a = "/ws/api/upvote")
    b_2<Message> upvote(@a_2 UpVote upVote);

    @p(a = "/ws/api/upvote/delete")
    b_2<Message> removeUpvote(@a_2 UpVote upVote);

    @p(a = "/ws/api/bookmarks")
    b_2<Message> bookmark(@a_2 UpVote upVote);

    @p(a = "/ws/api/bookmarks/delete")
    b_2<Message> unBookmark(@a_2 UpVote upVote);

    /**
     * getProfile and getBookMark share the GetProfile request model but return different response
     * types.
     */
    @o(a = "/ws/api/users/get")
    b_2<Profile> getProfile(@a_2 GetProfile authResponse);

    @o(a = "/ws/api/users/bookmark")
    b_2<GetBookmark> getBookMark(@a_2 GetProfile authResponse);

    @o(a = "/ws/api/users/update")
    b_2<Profile> updateProfile(@a_2 UpdateProfile authResponse);

    /**
     * Creating and updating a pet profile send the same PetProfile model to paths that differ only
     * by the /update suffix; deletion uses its own DeletePetProfile model.
     */
    @o(a = "/ws/api/pet_profile")
    b_2<Message> createPetProfile(@a_2 PetProfile petProfile);

    @o(a = "/ws/api/pet_profile/update")
    b_2<Message> updatePetProfile(@a_2 PetProfile petProfile);

    @o(a = "/ws/api/pet_profile/dog")
    b_2<DogProfile> dogProfile(@a_2 ID id);

    @o(a = "/ws/api/pet_profile/delete")
    b_2<Message> removePetProfile(@a_2 DeletePetProfile id);

    /**
     * signIn goes to /ws/login and returns SignInResponse. It is separate from authLogin at
     * /ws/auth/login, which takes AuthLogin and returns AuthResponse.
     */
    @o(a = "/ws/login")
    b_2<SignInResponse> signIn(@a_2 SignIn signIn);

    @o(a = "/ws/api/shippingAddress")
    b_2<Message> addShippingAddress(@a_2 ShippingAddress shippingAddress);

    /**
     * Shares its path with addShippingAddress but carries the f annotation and no argument.
     * AddressActivity calls it to fill its address list from the AddressResponse.
     */
    @f(a = "/ws/api/shippingAddress")
    b_2<AddressResponse> getShippingAddress();

    @o(a = "/ws/api/payment")
    b_2<Message> updatePayment(@a_2 Payment payment);

    @f(a = "/ws/api/petBoarding")
    b_2<Boarding> petBoarding();

    @f(a = "/ws/api/petClinic")
    b_2<Clinic> getClinic();

    @o(a = "/ws/api/petClinic/availability")
    b_2<Availability> checkAvailability(@a_2 CheckAvailability checkAvailability);

    @o(a = "/ws/api/users/token")
    b_2<Message> updateToken(@a_2 Token token);

    @o(a = "/ws/api/appointment")
    b_2<Message> appointment(@a_2 Appointment appointment);

    @o(a = "/ws/api/foodDelivery")
    b_2<Message> petFood(@a_2 PetFood petFood);

    @o(a = "/ws/api/inbox")
    b_2<Inbox> getInbox(@a_2 UserId userId);

    @o(a = "/ws/api/readStatus")
    b_2<Message> updateReadStatus(@a_2 InboxRead inboxRead);

    @o(a = "/ws/api/transportTraining")
    b_2<Message> transportBooking(@a_2 TransportBooking transportBooking);

    @o(a = "/ws/api/boardingBooking")
    b_2<Message> boardingBooking(@a_2 BoardingBooking boardingBooking);

    /**
     * petTraining, petBoarding and getClinic take no argument and use the f annotation. Their
     * bookings go through separate methods, each of which sends one booking model.
     */
    @f(a = "/ws/api/petTraining")
    b_2<PetTraining> petTraining();

    @o(a = "/ws/api/trainingBooking")
    b_2<Message> trainingBooking(@a_2 TrainingBooking trainingBooking);

}
