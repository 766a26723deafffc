/*
 * The login answer; userId and securityToken are sent with every later request.
 */
package app.model;

public class LoginResponse extends BaseResponse {
    private int userId;
    private String securityToken;

    public int getUserId() {
        return userId;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
