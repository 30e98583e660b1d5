package objects;

/**
 * A multiplayer account as the server returns it at login. User() with no userId marks a failed
 * login.
 */
public class User {

    public String userId;
    private String username;
    private String email;

    public User() {
    }

    public User(String username, String email, String userId) {
        this.username = username;
        this.email = email;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }
}
