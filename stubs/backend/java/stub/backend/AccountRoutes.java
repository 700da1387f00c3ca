// Stand-in for the game server's account side: countries, sign-in, OTP codes, registration,
// ID file upload, password reset and change, T&C acceptance, logout.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.objIn;
import static stub.backend.Backend.ok;
import static stub.backend.Backend.str;

final class AccountRoutes {

    private final Backend b;

    AccountRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.on("GET", "common/countries", this::countries);
        b.on("POST", "common/uploadFile", this::uploadFile);
        b.on("POST", "user/login", this::login);
        b.on("POST", "user/logout", req -> ok(obj("status", "success", "message", "Logged out")));
        b.on("POST", "user/register", this::register);
        b.on("POST", "user/registrationVerification", this::registrationVerification);
        b.on("POST", "user/{id}/{mode}/otp/verify", this::verify);
        b.on("POST", "user/forgot/password", this::forgotPassword);
        b.on("POST", "user/change/password", this::changePassword);
        b.on("POST", "account/{id}/tncAccept", this::tncAccept);
    }

    private MockResponse countries(Backend.Req req) {
        return ok(obj("countries", b.data.get("countries")));
    }

    /** The user part of LoginDTO / RegisterDTO. */
    static JsonObject user(Backend.Account a) {
        return obj("id", a.id, "name", a.name, "email", a.email, "verified", a.verified,
                "userType", a.userType, "userName", a.userName, "code", a.countryCode);
    }

    private MockResponse login(Backend.Req req) {
        Backend.Account a = b.accountFromBasicAuth(req);
        if (a == null) {
            throw fail(401, "Invalid mobile number or password");
        }
        if (unpaid(a)) {
            return ok(obj("status", "inprogress", "message", "Payment is not complete",
                    "invoice", obj("redirectUrl", a.invoice.redirectUrl), "user", user(a)));
        }
        return ok(obj("status", "success", "user", user(a)));
    }

    private static boolean unpaid(Backend.Account a) {
        return a.invoice != null && !a.invoice.paid;
    }

    private MockResponse verify(Backend.Req req) {
        Backend.Account a = b.account(req.intPath("id"));
        String mode = req.path("mode");
        String code = req.query("vfc");
        switch (mode) {
            case "login":
                if (!b.data.get("loginCode").getAsString().equals(code)) {
                    throw fail(400, "Invalid code");
                }
                if (unpaid(a)) {
                    throw fail(400, "Payment is not complete");
                }
                return ok(obj("status", "success", "account", obj("tncAccepted", a.tncAccepted)));
            case "registration":
                b.checkCode(a, mode, code);
                a.verified = true;
                return ok(obj("status", "success", "message", "Account verified"));
            case "forgotpassword": {
                JsonObject body = req.body();
                String newPassword = str(body, "newPassword");
                if (newPassword == null || newPassword.isEmpty()) {
                    throw fail(400, "New password is required");
                }
                String mobileNo = str(objIn(body, "userName"), "mobileNo");
                if (mobileNo != null && !mobileNo.equals(a.userName)) {
                    throw fail(400, "Mobile number does not match the account");
                }
                b.checkCode(a, mode, code);
                a.password = newPassword;
                return ok(obj("status", "success", "message", "Password reset"));
            }
            case "changepassword":
                if (a.newPassword == null) {
                    throw fail(400, "No password change requested");
                }
                b.checkCode(a, mode, code);
                a.password = a.newPassword;
                a.newPassword = null;
                return ok(obj("status", "success", "message", "Password changed"));
            default:
                throw fail(400, "Unknown mode: " + mode);
        }
    }

    private MockResponse tncAccept(Backend.Req req) {
        b.account(req.intPath("id")).tncAccepted = true;
        return ok(obj("status", "success"));
    }

    private MockResponse register(Backend.Req req) {
        JsonObject body = req.body();
        String userType = str(body, "userType");
        if (!"USER".equals(userType) && !"AGENT".equals(userType)) {
            throw fail(400, "User type must be USER or AGENT");
        }
        Backend.Account a = new Backend.Account();
        a.userType = userType;
        JsonObject userName = objIn(body, "userName");
        a.countryCode = str(userName, "countryCode");
        if (!knownCountry(a.countryCode)) {
            throw fail(400, "Unknown country code: " + a.countryCode);
        }
        a.userName = fullNumber(a.countryCode, str(userName, "mobileNo"));
        if (a.userName == null) {
            throw fail(400, "Mobile number is required");
        }
        if (b.accountByUserName(a.userName) != null) {
            throw fail(400, "Mobile number " + a.userName + " is already registered");
        }
        a.mobile = a.userName.substring(a.countryCode.length());
        a.name = required(body, "name");
        a.email = required(body, "email");
        a.password = required(body, "password");
        a.nric = str(body, "nric");
        a.fileName = str(body, "fileName");
        if (a.fileName != null && !b.files.containsKey(a.fileName)) {
            throw fail(400, "No uploaded file " + a.fileName);
        }
        a.id = b.nextAccountId();
        JsonObject agentName = objIn(body, "agentName");
        if (agentName != null) {
            String introducer = fullNumber(str(agentName, "countryCode"), str(agentName, "mobileNo"));
            Backend.Account agent = b.accountByUserName(introducer);
            if (agent == null || !"AGENT".equals(agent.userType)) {
                throw fail(400, "Introducer " + introducer + " is not an agent");
            }
            a.introducer = agent.userName;
        } else {
            String amount = required(body, "amount");
            try {
                if (Double.parseDouble(amount) <= 0) {
                    throw fail(400, "Amount must be more than 0");
                }
            } catch (NumberFormatException e) {
                throw fail(400, "Invalid amount: " + amount);
            }
            a.invoice = b.newInvoice(a, amount);
        }
        b.accounts.put(a.id, a);
        JsonObject invoice = a.invoice == null ? null
                : obj("id", a.invoice.id, "amount", a.invoice.amount, "redirectUrl", a.invoice.redirectUrl);
        return ok(obj("status", "success", "message", "Registered", "user", user(a), "invoice", invoice));
    }

    private boolean knownCountry(String code) {
        for (JsonElement e : b.data.getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The user name (country code + mobile) from a mobileNo that may or may not carry the code. */
    private static String fullNumber(String countryCode, String mobileNo) {
        if (mobileNo == null || mobileNo.isEmpty()) {
            return null;
        }
        return countryCode == null || mobileNo.startsWith(countryCode) ? mobileNo : countryCode + mobileNo;
    }

    private static String required(JsonObject body, String key) {
        String value = str(body, key);
        if (value == null || value.trim().isEmpty()) {
            throw fail(400, key + " is required");
        }
        return value;
    }

    private MockResponse registrationVerification(Backend.Req req) {
        JsonElement id = req.body().get("id");
        if (id == null || id.isJsonNull()) {
            throw fail(400, "id is required");
        }
        Backend.Account a = b.account(id.getAsInt());
        if (unpaid(a)) {
            return ok(obj("status", "inprogress", "message", "Payment is not complete yet"));
        }
        if (a.verified) {
            throw fail(400, "Account is already verified");
        }
        b.sendCode(a, "registration");
        return ok(obj("status", "success", "message", "Verification code sent to " + a.userName));
    }

    private MockResponse forgotPassword(Backend.Req req) {
        JsonObject userName = objIn(req.body(), "userName");
        Backend.Account a = b.accountByUserName(
                fullNumber(str(userName, "countryCode"), str(userName, "mobileNo")));
        if (a == null) {
            throw fail(404, "No account with this mobile number");
        }
        b.sendCode(a, "forgotpassword");
        return ok(obj("status", "success", "message", "Code sent to " + a.userName, "user", user(a)));
    }

    private MockResponse changePassword(Backend.Req req) {
        JsonObject body = req.body();
        JsonObject userName = objIn(body, "userName");
        Backend.Account a = b.accountByUserName(
                fullNumber(str(userName, "countryCode"), str(userName, "mobileNo")));
        if (a == null) {
            throw fail(404, "No account with this mobile number");
        }
        if (!a.password.equals(str(body, "oldPassword"))) {
            throw fail(400, "Old password is wrong");
        }
        a.newPassword = required(body, "newPassword");
        b.sendCode(a, "changepassword");
        return ok(obj("status", "success", "message", "Code sent to " + a.userName, "user", user(a)));
    }

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: *form-data; *name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?",
            Pattern.CASE_INSENSITIVE);

    /** Multipart upload: keeps the bytes of part "file" under a new name. */
    private MockResponse uploadFile(Backend.Req req) {
        String type = req.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw fail(400, "Expected a multipart body");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so the part keeps its bytes.
        String body = req.raw.getBody().clone().readString(StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = end < 0 ? null : PART.matcher(part.substring(0, end));
            if (m != null && m.find() && m.group(1).equals("file")) {
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String original = m.group(2) == null ? "" : m.group(2);
                int dot = original.lastIndexOf('.');
                String stored = "upload-" + (b.files.size() + 1) + (dot < 0 ? "" : original.substring(dot));
                b.files.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                return ok(obj("status", "success", "fileName", stored));
            }
        }
        throw fail(400, "No part named file");
    }
}
