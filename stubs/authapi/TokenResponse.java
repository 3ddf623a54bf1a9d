package authapi;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Firebase Auth's GetTokenResponse: a token pair, valid until five minutes before it expires. */
public final class TokenResponse {
    public final String refreshToken;
    public final String accessToken;
    public final Long expiresIn;
    public final String tokenType;
    public long issuedAt = System.currentTimeMillis();

    public TokenResponse(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }

    public static TokenResponse fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            TokenResponse token = new TokenResponse(o.optString("refresh_token", null), o.optString("access_token", null),
                    o.optLong("expires_in"), o.optString("token_type", null));
            token.issuedAt = o.optLong("issued_at", token.issuedAt);
            return token;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isValid() {
        return System.currentTimeMillis() + 300000L < issuedAt + expiresIn * 1000L;
    }
}
