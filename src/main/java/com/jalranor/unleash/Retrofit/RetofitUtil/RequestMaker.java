/*
 * Hands the screens' server calls on to the Retrofit interface. The interface itself is built once
 * by UnleashApplication and kept in retrofitRequestInitializer, which some screens read directly.
 */
package com.jalranor.unleash.Retrofit.RetofitUtil;

import com.jalranor.unleash.Retrofit.Model.Appointment.Appointment;
import com.jalranor.unleash.Retrofit.Model.Appointment.Availability;
import com.jalranor.unleash.Retrofit.Model.Appointment.CheckAvailability;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Articles.Articles;
import com.jalranor.unleash.Retrofit.Model.Boarding.Boarding;
import com.jalranor.unleash.Retrofit.Model.Boarding.BoardingBooking;
import com.jalranor.unleash.Retrofit.Model.Bookmark.GetBookmark;
import com.jalranor.unleash.Retrofit.Model.Clinic.Clinic;
import com.jalranor.unleash.Retrofit.Model.ForgotPassword.ForgotPassword;
import com.jalranor.unleash.Retrofit.Model.ImageAndVideos.ImageAndVideos;
import com.jalranor.unleash.Retrofit.Model.Inbox.Inbox;
import com.jalranor.unleash.Retrofit.Model.Inbox.UserId;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.PodCast.PodCast;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.Profile;
import com.jalranor.unleash.Retrofit.Model.Profile.UpdateProfile;
import com.jalranor.unleash.Retrofit.Model.SignIn.SignIn;
import com.jalranor.unleash.Retrofit.Model.SignIn.SignInResponse;
import com.jalranor.unleash.Retrofit.Model.SignUp.SignUp;
import com.jalranor.unleash.Retrofit.Model.SignUp.SignUpResponse;
import com.jalranor.unleash.Retrofit.Model.Upvote.UpVote;
import com.jalranor.unleash.Retrofit.Model.VerifyOTP.VerifyOtp;

import rx.Observable;

/**
 * Holds no state of its own: every instance goes through the one static interface, so any
 * RequestMaker sees the same client and its session cookie.
 */
public class RequestMaker {

    /**
     * Must be set before any method here is called; until UnleashApplication.onCreate assigns it,
     * each call fails with a NullPointerException.
     */
    public static RetrofitRequestInitializer retrofitRequestInitializer;

    /**
     * Each method returns the interface's Observable unchanged. With
     * RxJavaCallAdapterFactory.create() the HTTP request runs only when the Observable is
     * subscribed, runs again on each new subscription, and runs on the subscribing thread unless
     * the caller picks a scheduler.
     */
    public Observable<SignInResponse> SignIn(SignIn signIn) {
        return retrofitRequestInitializer.signIn(signIn);
    }

    public Observable<SignUpResponse> Register(SignUp signUp) {
        return retrofitRequestInitializer.register(signUp);
    }

    public Observable<Message> VerifyOTP(VerifyOtp verifyOtp) {
        return retrofitRequestInitializer.verifyOTP(verifyOtp);
    }

    public Observable<Message> ForgotPassword(ForgotPassword forgotPassword) {
        return retrofitRequestInitializer.forgotPassword(forgotPassword);
    }

    /**
     * Reuses the SignIn body, with its email and password, rather than a type of its own.
     */
    public Observable<Message> resetPassword(SignIn signIn) {
        return retrofitRequestInitializer.resetPassword(signIn);
    }

    /**
     * No parameter carries the session: the cookie jar built in UnleashApplication adds the stored
     * cookie to each request after sign-in.
     */
    public Observable<Profile> getProfile(GetProfile getProfile) {
        return retrofitRequestInitializer.getProfile(getProfile);
    }

    public Observable<Profile> updateProfile(UpdateProfile updateProfile) {
        return retrofitRequestInitializer.updateProfile(updateProfile);
    }

    /**
     * Reuses the GetProfile body, as getProfile does.
     */
    public Observable<GetBookmark> getBookMark(GetProfile getProfile) {
        return retrofitRequestInitializer.getBookMark(getProfile);
    }

    public Observable<Inbox> getInbox(UserId userId) {
        return retrofitRequestInitializer.getInbox(userId);
    }

    /**
     * These three calls take no body.
     */
    public Observable<Clinic> getClinic() {
        return retrofitRequestInitializer.getClinic();
    }

    public Observable<Boarding> petBoarding() {
        return retrofitRequestInitializer.petBoarding();
    }

    public Observable<ImageAndVideos> getImageVideos() {
        return retrofitRequestInitializer.getImageVideos();
    }

    public Observable<PodCast> getPodCast(ArticleRequest articleRequest) {
        return retrofitRequestInitializer.getPodCast(articleRequest);
    }

    /**
     * The method names here differ from the interface's (upVoteArticle calls upvote), so look for
     * the interface's name when changing an endpoint.
     */
    public Observable<Message> upVoteArticle(UpVote upVote) {
        return retrofitRequestInitializer.upvote(upVote);
    }

    public Observable<Message> removeUpVoteArticle(UpVote upVote) {
        return retrofitRequestInitializer.removeUpvote(upVote);
    }

    /**
     * Takes the article id beside the request body and hands both, in this order, to
     * getArticleWithId.
     */
    public Observable<Articles> getArticles(ArticleRequest articleRequest, String articleId) {
        return retrofitRequestInitializer.getArticleWithId(articleRequest, articleId);
    }

    /**
     * Bookmark and unbookmark reuse the UpVote body, with its user id and article id, as upvote
     * and its removal do.
     */
    public Observable<Message> bookmarkArticle(UpVote upVote) {
        return retrofitRequestInitializer.bookmark(upVote);
    }

    public Observable<Message> unBookmarkArticle(UpVote upVote) {
        return retrofitRequestInitializer.unBookmark(upVote);
    }

    public Observable<Message> boardingBooking(BoardingBooking boardingBooking) {
        return retrofitRequestInitializer.boardingBooking(boardingBooking);
    }

    public Observable<Message> appointment(Appointment appointment) {
        return retrofitRequestInitializer.appointment(appointment);
    }

    /**
     * The only call here that answers with Availability; the booking calls above it answer with a
     * plain Message.
     */
    public Observable<Availability> checkAvailability(CheckAvailability checkAvailability) {
        return retrofitRequestInitializer.checkAvailability(checkAvailability);
    }
}
