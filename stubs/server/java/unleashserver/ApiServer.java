/*
 * Replaces the app's own API server, which can't be had here: a small HTTP server that serves every
 * call of RetrofitRequestInitializer with the same verb, path and JSON, on state it keeps in memory
 * and on the seed data in seed.json beside it. A refused call answers 4xx with {"message": "..."}.
 * Sign-ins and password resets set a session cookie; a call with no user id, or an empty one, acts
 * for that session's user. OTPs reach the user as the server's mail would: printed in this server's
 * log.
 *
 * Start: java unleashserver.ApiServer [port]   (the README gives the Maven command)
 */
package unleashserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiServer {

    /** A refused call: its status and the message that the app shows. */
    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        JsonObject handle(JsonObject body, String session, HttpExchange exchange);
    }

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Set<String>> upvotes = new HashMap<>();
    private final Map<String, Set<String>> bookmarks = new HashMap<>();
    private final List<JsonObject> pets = new ArrayList<>();
    private final Map<String, JsonArray> addresses = new HashMap<>();
    private final List<JsonObject> inbox = new ArrayList<>();
    private final List<JsonObject> trainingBookings = new ArrayList<>();
    private HttpServer server;

    public ApiServer() {
        seed = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        route("POST /ws/signup", (b, s, x) -> signUp(b, x));
        route("POST /ws/verifyOtp", (b, s, x) -> verifyOtp(b));
        route("POST /ws/api/forgotPassword", (b, s, x) -> forgotPassword(b));
        route("PUT /ws/api/forgotPassword", (b, s, x) -> resetPassword(b, x));
        route("POST /ws/login", (b, s, x) -> login(b, x));
        route("POST /ws/auth/login", (b, s, x) -> authLogin(b, x));
        route("POST /ws/api/users/get", (b, s, x) -> data(profile(user(b, "id", s))));
        route("POST /ws/api/users/update", (b, s, x) -> updateProfile(user(b, "id", s), b));
        route("POST /ws/api/users/token", (b, s, x) -> setToken(user(b, "user_id", s), b));
        route("POST /ws/api/users/bookmark", (b, s, x) -> bookmarked(user(b, "id", s)));
        route("POST /ws/api/articles/get", (b, s, x) -> data(articles(user(b, "userId", s), null)));
        route("POST /ws/api/imageAndVideos/get", (b, s, x) -> data(seed.get("imageAndVideos")));
        route("POST /ws/api/podcast", (b, s, x) -> {
            user(b, "userId", s);
            return data(seed.get("podcasts"));
        });
        route("PUT /ws/api/upvote", (b, s, x) -> mark(upvotes, b, s, true, "Upvoted"));
        route("PUT /ws/api/upvote/delete", (b, s, x) -> mark(upvotes, b, s, false, "Upvote removed"));
        route("PUT /ws/api/bookmarks", (b, s, x) -> mark(bookmarks, b, s, true, "Bookmarked"));
        route("PUT /ws/api/bookmarks/delete", (b, s, x) -> mark(bookmarks, b, s, false, "Bookmark removed"));
        route("POST /ws/api/pet_profile", (b, s, x) -> createPet(user(b, "user_id", s), b));
        route("POST /ws/api/pet_profile/update", (b, s, x) -> updatePet(user(b, "user_id", s), b));
        route("POST /ws/api/pet_profile/dog", (b, s, x) -> data(petsOf(user(b, "id", s))));
        route("POST /ws/api/pet_profile/delete", (b, s, x) -> deletePet(user(b, "user_id", s), b));
        route("POST /ws/api/shippingAddress", (b, s, x) -> addAddress(user(b, "user_id", s), b));
        route("GET /ws/api/shippingAddress", (b, s, x) -> data(addressesOf(user(b, "user_id", s))));
        route("GET /ws/api/petClinic", (b, s, x) -> data(seed.get("clinics")));
        route("GET /ws/api/petBoarding", (b, s, x) -> data(seed.get("boardings")));
        route("GET /ws/api/petTraining", (b, s, x) -> data(seed.get("trainings")));
        route("POST /ws/api/petClinic/availability", (b, s, x) -> data(availability(b)));
        route("POST /ws/api/appointment", (b, s, x) -> appointment(user(b, "user_id", s), b));
        route("POST /ws/api/foodDelivery", (b, s, x) -> foodDelivery(user(b, "user_id", s), b));
        route("POST /ws/api/boardingBooking", (b, s, x) -> boardingBooking(user(b, "user_id", s), b));
        route("POST /ws/api/transportTraining", (b, s, x) -> transportBooking(user(b, "user_id", s), b));
        route("POST /ws/api/trainingBooking", (b, s, x) -> trainingBooking(user(b, "user_id", s), b));
        route("POST /ws/api/inbox", (b, s, x) -> data(inboxOf(user(b, "user_id", s))));
        route("POST /ws/api/readStatus", (b, s, x) -> readStatus(user(b, "user_id", s), b));
        route("POST /ws/api/payment", (b, s, x) -> payment(user(b, "user_id", s), b));
    }

    private void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** Starts serving on the loopback address; port 0 takes a free port. */
    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement API server on http://127.0.0.1:" + apiServer.port() + "/");
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            String articleId = null;
            if (path.startsWith("/ws/api/articles/get/articleId/")) {
                articleId = path.substring("/ws/api/articles/get/articleId/".length());
                path = "/ws/api/articles/get/articleId";
            }
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String session = session(exchange);
            if (articleId != null && exchange.getRequestMethod().equals("POST")) {
                JsonArray found = articles(user(body, "userId", session), articleId);
                if (found.size() == 0) {
                    throw new Refused(404, "Article not found");
                }
                answer = data(found);
            } else {
                Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
                if (handler == null) {
                    throw new Refused(404, "Not found");
                }
                answer = handler.handle(body, session, exchange);
            }
        } catch (Refused refused) {
            status = refused.status;
            answer = message(refused.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = message("Bad request");
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- sessions and users

    private static String session(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("sid")) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private void signIn(JsonObject user, HttpExchange exchange) {
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, str(user, "_id"));
        exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/; Max-Age=31536000");
    }

    /** The user named by the body's key or, when it is absent or empty, the session's user. */
    private JsonObject user(JsonObject body, String key, String session) {
        String id = str(body, key);
        if (id.isEmpty() && session != null && sessions.containsKey(session)) {
            id = sessions.get(session);
        }
        JsonObject user = users.get(id);
        if (user == null) {
            throw new Refused(401, "Please sign in again");
        }
        return user;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (email.isEmpty()) {
                break;
            }
            if (str(user, "email").equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject newUser(String name, String email, String number) {
        JsonObject user = new JsonObject();
        user.addProperty("_id", "u" + (users.size() + 1));
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("number", number);
        user.addProperty("city", "");
        user.addProperty("notification", true);
        user.addProperty("verified", false);
        user.addProperty("updatedAt", System.currentTimeMillis());
        users.put(str(user, "_id"), user);
        return user;
    }

    private void sendOtp(JsonObject user) {
        int otp = 1000 + random.nextInt(9000);
        user.addProperty("otp", otp);
        System.out.println("Mail to " + str(user, "email") + ": your OTP is " + otp);
    }

    private JsonObject signUp(JsonObject body, HttpExchange exchange) {
        String email = required(body, "email");
        if (userByEmail(email) != null) {
            throw new Refused(409, "User already exists");
        }
        JsonObject user = newUser(str(body, "name"), email, str(body, "number"));
        user.addProperty("password", required(body, "password"));
        user.addProperty("isEmailAuth", true);
        user.addProperty("pushToken", str(body, "token"));
        sendOtp(user);
        signIn(user, exchange);
        JsonObject params = new JsonObject();
        params.addProperty("userId", str(user, "_id"));
        JsonObject data = message("OTP sent to " + email);
        data.add("params", params);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    private JsonObject verifyOtp(JsonObject body) {
        JsonObject user = userByEmail(str(body, "email"));
        if (user == null || !user.has("otp") || user.get("otp").getAsInt() != body.get("otp").getAsInt()) {
            throw new Refused(400, "Invalid OTP");
        }
        user.remove("otp");
        user.addProperty("verified", true);
        user.addProperty("mayReset", true);
        return message("OTP verified");
    }

    private JsonObject forgotPassword(JsonObject body) {
        JsonObject user = userByEmail(str(body, "email"));
        if (user == null || !user.has("password")) {
            throw new Refused(404, "No account with this e-mail");
        }
        user.addProperty("mayReset", false);
        sendOtp(user);
        return message("OTP sent to " + str(user, "email"));
    }

    private JsonObject resetPassword(JsonObject body, HttpExchange exchange) {
        JsonObject user = userByEmail(str(body, "email"));
        if (user == null || !user.has("mayReset") || !user.get("mayReset").getAsBoolean()) {
            throw new Refused(403, "Please verify the OTP first");
        }
        user.addProperty("password", required(body, "password"));
        user.remove("mayReset");
        signIn(user, exchange);
        return message("Password changed");
    }

    private JsonObject login(JsonObject body, HttpExchange exchange) {
        JsonObject user = userByEmail(str(body, "email"));
        if (user == null || !str(user, "password").equals(str(body, "password"))) {
            throw new Refused(401, "Invalid e-mail or password");
        }
        signIn(user, exchange);
        JsonObject answer = message("Login successful");
        answer.addProperty("id", str(user, "_id"));
        return answer;
    }

    /** The sign-in stand-in's token names its account: "phone:<number>" or "email:<address>". */
    private JsonObject authLogin(JsonObject body, HttpExchange exchange) {
        String account = required(body, "token");
        JsonObject user = null;
        for (JsonObject candidate : users.values()) {
            if (str(candidate, "account").equals(account)) {
                user = candidate;
            }
        }
        if (user == null) {
            boolean phone = account.startsWith("phone:");
            String value = account.substring(account.indexOf(':') + 1);
            user = newUser("", phone ? "" : value, phone ? value : "");
            user.addProperty("account", account);
            user.addProperty("isEmailAuth", !phone);
            user.addProperty("verified", true);
        }
        signIn(user, exchange);
        JsonObject data = new JsonObject();
        data.addProperty("userId", str(user, "_id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("suceess", true);
        answer.add("data", data);
        return answer;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", str(user, "name"));
        JsonObject email = new JsonObject();
        email.addProperty("address", str(user, "email"));
        profile.add("email", email);
        String number = str(user, "number").replace("+", "");
        JsonObject phone = new JsonObject();
        phone.addProperty("number", number);
        boolean prefixed = number.length() > 10;
        phone.addProperty("country_prefix", prefixed ? number.substring(0, number.length() - 10) : "");
        phone.addProperty("national_number", prefixed ? number.substring(number.length() - 10) : number);
        profile.add("phone", phone);
        profile.addProperty("city", str(user, "city"));
        profile.add("updatedAt", user.get("updatedAt"));
        profile.addProperty("isEmailAuth", user.has("isEmailAuth") && user.get("isEmailAuth").getAsBoolean());
        profile.add("notification", user.get("notification"));
        profile.add("verified", user.get("verified"));
        profile.add("petProfiles", petsOf(user));
        return profile;
    }

    private JsonObject updateProfile(JsonObject user, JsonObject body) {
        JsonObject other = userByEmail(str(body, "email"));
        if (other != null && other != user) {
            throw new Refused(409, "This e-mail belongs to another account");
        }
        for (String key : new String[]{"name", "email", "number", "city"}) {
            user.addProperty(key, str(body, key));
        }
        user.addProperty("notification", body.has("notification") && body.get("notification").getAsBoolean());
        user.addProperty("updatedAt", System.currentTimeMillis());
        return data(profile(user));
    }

    private JsonObject setToken(JsonObject user, JsonObject body) {
        user.addProperty("pushToken", required(body, "token"));
        return message("Token updated");
    }

    // ---- articles

    private JsonArray articles(JsonObject user, String onlyId) {
        String userId = str(user, "_id");
        JsonArray result = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject().deepCopy();
            String id = str(article, "_id");
            if (onlyId != null && !onlyId.equals(id)) {
                continue;
            }
            Set<String> voters = upvotes.getOrDefault(id, new LinkedHashSet<>());
            article.addProperty("upvoteCount", article.get("upvoteCount").getAsInt() + voters.size());
            article.addProperty("isUpvoted", voters.contains(userId));
            article.addProperty("isBookmarked", bookmarks.getOrDefault(id, new LinkedHashSet<>()).contains(userId));
            result.add(article);
        }
        return result;
    }

    private JsonObject mark(Map<String, Set<String>> marks, JsonObject body, String session, boolean add, String done) {
        String userId = str(user(body, "userId", session), "_id");
        String articleId = str(body, "articleId");
        if (articles(users.get(userId), articleId).size() == 0) {
            throw new Refused(404, "Article not found");
        }
        Set<String> set = marks.computeIfAbsent(articleId, k -> new LinkedHashSet<>());
        if (add) {
            set.add(userId);
        } else {
            set.remove(userId);
        }
        return message(done);
    }

    private JsonObject bookmarked(JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement article : articles(user, null)) {
            if (article.getAsJsonObject().get("isBookmarked").getAsBoolean()) {
                result.add(article);
            }
        }
        return data(result);
    }

    // ---- pets and addresses

    private JsonArray petsOf(JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonObject pet : pets) {
            if (str(pet, "user_id").equals(str(user, "_id"))) {
                result.add(pet);
            }
        }
        return result;
    }

    private JsonObject pet(JsonObject user, String petId) {
        for (JsonElement pet : petsOf(user)) {
            if (str(pet.getAsJsonObject(), "_id").equals(petId)) {
                return pet.getAsJsonObject();
            }
        }
        throw new Refused(404, "Pet profile not found");
    }

    private JsonObject createPet(JsonObject user, JsonObject body) {
        required(body, "name");
        JsonObject pet = body.deepCopy();
        pet.addProperty("_id", "pet" + UUID.randomUUID().toString().substring(0, 8));
        pet.addProperty("user_id", str(user, "_id"));
        pet.addProperty("updatedAt", System.currentTimeMillis());
        pets.add(pet);
        return message("Pet profile created");
    }

    private JsonObject updatePet(JsonObject user, JsonObject body) {
        JsonObject pet = pet(user, str(body, "_id"));
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getKey().equals("_id") && !entry.getKey().equals("user_id")) {
                pet.add(entry.getKey(), entry.getValue());
            }
        }
        pet.addProperty("updatedAt", System.currentTimeMillis());
        return message("Pet profile updated");
    }

    private JsonObject deletePet(JsonObject user, JsonObject body) {
        pets.remove(pet(user, str(body, "pet_id")));
        return message("Pet profile deleted");
    }

    private JsonArray addressesOf(JsonObject user) {
        return addresses.computeIfAbsent(str(user, "_id"), k -> new JsonArray());
    }

    private JsonObject addAddress(JsonObject user, JsonObject body) {
        JsonObject address = new JsonObject();
        for (String key : new String[]{"name", "address_line1", "address_line2", "city", "state", "zip", "landmark", "lat", "lon", "phone"}) {
            address.addProperty(key, str(body, key));
        }
        required(address, "address_line1");
        addressesOf(user).add(address);
        return message("Address saved");
    }

    // ---- listings, bookings and the inbox

    private JsonObject find(String listing, String idKey, String id) {
        for (JsonElement element : seed.getAsJsonArray(listing)) {
            if (element.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refused(404, "Not found");
    }

    private static LocalDate day(String millis) {
        return Instant.ofEpochMilli(Long.parseLong(millis)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private JsonObject availability(JsonObject body) {
        String hospital = required(body, "hospital_id");
        int doctorId = body.get("doctor_id").getAsInt();
        JsonObject free = null;
        for (JsonElement doctor : find("clinics", "_id", hospital).getAsJsonArray("doctor")) {
            if (doctor.getAsJsonObject().get("id").getAsInt() == doctorId) {
                free = doctor.getAsJsonObject().getAsJsonObject("availableTime").deepCopy();
            }
        }
        if (free == null) {
            throw new Refused(404, "Doctor not found");
        }
        LocalDate day = day(required(body, "bookingDate"));
        for (JsonObject item : inbox) {
            JsonObject appointment = item.getAsJsonObject("appointmentData");
            if (appointment != null && str(appointment, "hospital_id").equals(hospital)
                    && appointment.get("doctor_id").getAsInt() == doctorId
                    && day(str(appointment, "bookingDate")).equals(day)) {
                for (String slot : free.keySet()) {
                    if (slot.equalsIgnoreCase(str(appointment, "timings"))) {
                        free.addProperty(slot, false);
                    }
                }
            }
        }
        return free;
    }

    /** Adds an inbox item of the given type, with its payload under dataKey, for the user. */
    private JsonObject book(JsonObject user, String type, JsonObject place, String dataKey, JsonObject payload) {
        int amount = seed.getAsJsonObject("prices").get(type).getAsInt();
        payload.addProperty("updatedAt", System.currentTimeMillis());
        payload.addProperty("paymentID", "");
        payload.addProperty("amount", amount);
        JsonObject item = new JsonObject();
        item.addProperty("_id", "i" + (inbox.size() + 1));
        item.addProperty("user_id", str(user, "_id"));
        item.addProperty("type", type);
        item.addProperty("bookingId", "BK" + (1000 + inbox.size() + 1));
        item.addProperty("businessName", str(place, "businessName"));
        item.addProperty("address", str(place, "address"));
        item.addProperty("latitude", str(place, "latitude"));
        item.addProperty("longitude", str(place, "longitude"));
        item.addProperty("updatedAt", System.currentTimeMillis());
        item.addProperty("isRead", false);
        item.addProperty("shouldProcessPayment", amount > 0);
        item.add(dataKey, payload);
        inbox.add(item);
        return message(type + " booked");
    }

    private JsonObject appointment(JsonObject user, JsonObject body) {
        JsonObject free = availability(body);
        String time = required(body, "time");
        boolean open = false;
        for (String slot : free.keySet()) {
            open |= slot.equalsIgnoreCase(time) && free.get(slot).getAsBoolean();
        }
        if (!open) {
            throw new Refused(409, "This slot is not available");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("hospital_id", str(body, "hospital_id"));
        payload.add("doctor_id", body.get("doctor_id"));
        payload.addProperty("timings", time);
        payload.addProperty("typeOfPet", str(body, "typeOfPet"));
        payload.addProperty("serviceType", str(body, "serviceType"));
        payload.addProperty("bookingDate", str(body, "bookingDate"));
        return book(user, "Appointment", find("clinics", "_id", str(body, "hospital_id")), "appointmentData", payload);
    }

    private JsonObject foodDelivery(JsonObject user, JsonObject body) {
        pet(user, str(body, "pet_id"));
        JsonObject labels = seed.getAsJsonObject("food");
        JsonObject payload = new JsonObject();
        payload.addProperty("address", required(body, "address"));
        for (String key : new String[]{"frequency", "meal_options", "meal_proportions", "meal_toppings"}) {
            JsonElement label = labels.getAsJsonObject(key).get(str(body, key));
            payload.addProperty(key, label == null ? "" : label.getAsString());
        }
        JsonObject place = new JsonObject();
        place.addProperty("businessName", "Unleash Food");
        place.addProperty("address", str(body, "address"));
        place.addProperty("latitude", str(body, "latitude"));
        place.addProperty("longitude", str(body, "longitude"));
        return book(user, "Food Delivery", place, "foodData", payload);
    }

    private JsonObject boardingBooking(JsonObject user, JsonObject body) {
        JsonObject boarding = find("boardings", "_id", required(body, "boarding_id"));
        if (Long.parseLong(required(body, "toDate")) < Long.parseLong(required(body, "fromDate"))) {
            throw new Refused(400, "The stay ends before it starts");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("fromDate", str(body, "fromDate"));
        payload.addProperty("toDate", str(body, "toDate"));
        payload.addProperty("petType", str(body, "petType"));
        payload.addProperty("ownerNumber", str(boarding, "ownerNumber"));
        return book(user, "Boarding", boarding, "boardingData", payload);
    }

    private JsonObject transportBooking(JsonObject user, JsonObject body) {
        JsonObject payload = new JsonObject();
        payload.addProperty("bookingDate", required(body, "bookingDate"));
        payload.addProperty("fromCity", required(body, "fromCity"));
        payload.addProperty("toCity", required(body, "toCity"));
        payload.addProperty("isDomestic", body.has("isDomestic") && body.get("isDomestic").getAsBoolean());
        JsonObject place = new JsonObject();
        place.addProperty("businessName", "Relocation");
        place.addProperty("address", str(body, "fromCity") + " to " + str(body, "toCity"));
        return book(user, "Relocation", place, "relocationData", payload);
    }

    private JsonObject trainingBooking(JsonObject user, JsonObject body) {
        find("trainings", "_id", required(body, "training_id"));
        JsonObject booking = body.deepCopy();
        booking.addProperty("user_id", str(user, "_id"));
        required(booking, "bookingDate");
        trainingBookings.add(booking);
        return message("Training booked");
    }

    /** The training bookings made so far, for whoever checks the server's state. */
    public List<JsonObject> trainingBookings() {
        return trainingBookings;
    }

    /** The user's inbox items, oldest first. */
    private JsonArray inboxOf(JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonObject item : inbox) {
            if (str(item, "user_id").equals(str(user, "_id"))) {
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject inboxItem(JsonObject user, String key, String value) {
        for (JsonElement item : inboxOf(user)) {
            if (str(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        throw new Refused(404, "Booking not found");
    }

    private JsonObject readStatus(JsonObject user, JsonObject body) {
        inboxItem(user, "_id", required(body, "id")).addProperty("isRead", true);
        return message("Marked as read");
    }

    private JsonObject payment(JsonObject user, JsonObject body) {
        JsonObject item = inboxItem(user, "bookingId", required(body, "bookingId"));
        String paymentId = required(body, "paymentID");
        for (String key : new String[]{"appointmentData", "foodData", "boardingData", "relocationData"}) {
            if (item.has(key)) {
                item.getAsJsonObject(key).addProperty("paymentID", paymentId);
            }
        }
        item.addProperty("shouldProcessPayment", false);
        return message("Payment recorded");
    }

    // ---- JSON helpers

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String required(JsonObject object, String key) {
        String value = str(object, key);
        if (value.trim().isEmpty()) {
            throw new Refused(400, key + " is required");
        }
        return value;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }
}
