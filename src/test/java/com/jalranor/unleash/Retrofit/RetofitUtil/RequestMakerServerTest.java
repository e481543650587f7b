/*
 * Drives RequestMaker and its shared Retrofit interface against the server that ServerTestBase
 * starts. It blocks on each Observable so the calls run strictly in order. The tests cover
 * sign-up, password sign-in and token sign-in. They also cover per-user article upvotes and
 * bookmarks. The last test follows an appointment from pet profile through slot availability to
 * its inbox item being read and paid. Each test signs in with its own phone number, so accounts
 * made by one test do not affect the checks of another.
 */
package com.jalranor.unleash.Retrofit.RetofitUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalranor.unleash.Retrofit.Model.Appointment.Appointment;
import com.jalranor.unleash.Retrofit.Model.Appointment.CheckAvailability;
import com.jalranor.unleash.Retrofit.Model.Articles.ArticleRequest;
import com.jalranor.unleash.Retrofit.Model.Auth.AuthLogin;
import com.jalranor.unleash.Retrofit.Model.ID;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxRead;
import com.jalranor.unleash.Retrofit.Model.Inbox.UserId;
import com.jalranor.unleash.Retrofit.Model.Payment.Payment;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.Model.SignIn.SignIn;
import com.jalranor.unleash.Retrofit.Model.SignUp.SignUp;
import com.jalranor.unleash.Retrofit.Model.Upvote.UpVote;
import com.jalranor.unleash.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RequestMakerServerTest extends ServerTestBase {

    private final RequestMaker requestMaker = new RequestMaker();

    /**
     * Returns the message that the app would show for a refused call. The success callback fails
     * the test, and the error callback stores the error in the one-slot array, since a lambda
     * cannot assign a local variable. Reading error[0] right after subscribe assumes the call has
     * finished by the time subscribe returns.
     */
    private static String refusal(Observable<?> call) {
        Throwable[] error = new Throwable[1];
        call.subscribe(answer -> fail("the server accepted the call"), e -> error[0] = e);
        return RetrofitUtils.getErrorMessage(error[0]);
    }

    /**
     * The token string names the account, as in "phone:+919811111111". The server answers with
     * that account's user id, which the other tests use to build their requests.
     */
    private String signInByToken(String account) {
        AuthLogin authLogin = new AuthLogin();
        authLogin.setToken(account);
        return RequestMaker.retrofitRequestInitializer.authLogin(authLogin).toBlocking().first().getData().getUserId();
    }

    @Test
    public void accountsSignUpLogInAndSignInByToken() {
        SignUp signUp = new SignUp();
        signUp.setName("Ann");
        signUp.setEmail("ann@example.org");
        signUp.setPassword("secret1");
        signUp.setNumber("919800000000");
        // The first sign-up must return a user id. Repeating it with the same details must be
        // refused with the server's "User already exists" message.
        assertFalse(requestMaker.Register(signUp).toBlocking().first().getData().getParams().getUserId().isEmpty());
        assertEquals("User already exists", refusal(requestMaker.Register(signUp)));

        SignIn signIn = new SignIn();
        signIn.setEmail("ann@example.org");
        signIn.setPassword("wrong");
        // A wrong password must produce the server's message, not the generic default that
        // getErrorMessage falls back to.
        assertEquals("Invalid e-mail or password", refusal(requestMaker.SignIn(signIn)));
        signIn.setPassword("secret1");
        assertFalse(requestMaker.SignIn(signIn).toBlocking().first().getId().isEmpty());

        // Signing in twice with one token must give the same user id, and a different token must
        // give a different one. This shows token sign-in finds an existing account or creates a
        // new one.
        String phoneUser = signInByToken("phone:+919811111111");
        assertEquals(phoneUser, signInByToken("phone:+919811111111"));
        assertNotEquals(phoneUser, signInByToken("email:bob@example.org"));
    }

    @Test
    public void articleUpvoteAndBookmarkAreKeptPerUser() {
        String userId = signInByToken("phone:+919822222222");
        UpVote upVote = new UpVote();
        upVote.setUserId(userId);
        upVote.setArticleId("a2");
        // Both calls go through toBlocking().first() so the server has stored the upvote and
        // bookmark before the article is read back.
        requestMaker.upVoteArticle(upVote).toBlocking().first();
        requestMaker.bookmarkArticle(upVote).toBlocking().first();
        ArticleRequest request = new ArticleRequest();
        request.setUserId(userId);
        // The count for "a2" goes from 2 after this upvote to 1 after its removal, so exactly one
        // upvote comes from another source.
        assertEquals(2, requestMaker.getArticles(request, "a2").toBlocking().first().getData().get(0).getUpVoteCount());
        assertTrue(requestMaker.getArticles(request, "a2").toBlocking().first().getData().get(0).isUpVote());
        GetProfile getProfile = new GetProfile();
        getProfile.setId("");
        assertEquals("a2", requestMaker.getBookMark(getProfile).toBlocking().first().getBookmark().get(0).get_id());

        // Removing the upvote and the bookmark must undo both: the count drops by one and the
        // bookmark list is empty.
        requestMaker.removeUpVoteArticle(upVote).toBlocking().first();
        requestMaker.unBookmarkArticle(upVote).toBlocking().first();
        assertEquals(1, requestMaker.getArticles(request, "a2").toBlocking().first().getData().get(0).getUpVoteCount());
        assertTrue(requestMaker.getBookMark(getProfile).toBlocking().first().getBookmark().isEmpty());
    }

    @Test
    public void appointmentTakesItsSlotAndIsPaidInTheInbox() {
        String userId = signInByToken("phone:+919833333333");
        PetProfile pet = new PetProfile();
        pet.setName("Rex");
        pet.setUser_id(userId);
        RequestMaker.retrofitRequestInitializer.createPetProfile(pet).toBlocking().first();
        ID id = new ID();
        id.setId(userId);
        assertEquals("Rex", RequestMaker.retrofitRequestInitializer.dogProfile(id).toBlocking().first().getData().get(0).getName());

        Calendar day = Calendar.getInstance();
        // Calendar months count from 0, so this is 15 January 2030 at midnight local time. The
        // millisecond field is left as it was, but the check and the booking use the same value,
        // so both name the same day.
        day.set(2030, 0, 15, 0, 0, 0);
        CheckAvailability check = new CheckAvailability();
        check.setHospital_id("c1");
        check.setDoctor_id(1);
        check.setBookingDate(String.valueOf(day.getTimeInMillis()));
        // The doctor's morning slot is free before anything is booked.
        assertTrue(requestMaker.checkAvailability(check).toBlocking().first().getData().isMorning());

        Appointment appointment = new Appointment();
        appointment.setHospital_id("c1");
        appointment.setDoctor_id(1);
        appointment.setUser_id(userId);
        appointment.setBookingTime(String.valueOf(day.getTimeInMillis()));
        appointment.setTime("morning");
        appointment.setServiceType("Check-up");
        appointment.setTypeOfPet("dog");
        requestMaker.appointment(appointment).toBlocking().first();
        // After one booking the morning slot is taken, and a second identical booking is refused
        // with the server's message.
        assertFalse(requestMaker.checkAvailability(check).toBlocking().first().getData().isMorning());
        assertEquals("This slot is not available", refusal(requestMaker.appointment(appointment)));

        // The booking must create an inbox item of type "Appointment" that asks for payment.
        InboxData item = requestMaker.getInbox(new UserId()).toBlocking().first().getData().get(0);
        assertEquals("Appointment", item.getType());
        assertTrue(item.isShouldProcessPayment());
        InboxRead read = new InboxRead();
        read.setId(item.getId());
        // Marking the item read and paying with the inbox item's booking id and type must both
        // show up when the inbox is read again.
        RequestMaker.retrofitRequestInitializer.updateReadStatus(read).toBlocking().first();
        Payment payment = new Payment();
        payment.setBookingId(item.getBookingId());
        payment.setType(item.getType());
        payment.setPaymentID("pay_1");
        RequestMaker.retrofitRequestInitializer.updatePayment(payment).toBlocking().first();
        item = requestMaker.getInbox(new UserId()).toBlocking().first().getData().get(0);
        assertTrue(item.isRead());
        assertEquals("pay_1", item.getAppointmentData().getPaymentID());
    }
}
