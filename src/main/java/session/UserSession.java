package session;

import com.torvador.app.MainApp;

/**
 * The signed-in user as the video screen's analytics name it: MainApp's user id, and whether the
 * user has paid (the flag MainApp also sends as the "Paid_Status" user attribute).
 */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return MainApp.getInstance().getUserId();
    }

    /** "paid" or "free". */
    public String getUserType() {
        return MainApp.getInstance().getBooleanPref("is_paid_user_moengage", false) ? "paid" : "free";
    }
}
