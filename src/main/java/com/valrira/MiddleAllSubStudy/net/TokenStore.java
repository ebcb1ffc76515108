package com.valrira.MiddleAllSubStudy.net;

/**
 * The signed-in user's tokens; a guest has none, and the API calls then send none.
 */
public class TokenStore {
    private static final TokenStore tokenStore = new TokenStore();
    private String token;
    private String csrfToken;

    public static TokenStore getTokenStore() { return tokenStore; }

    public String getToken() { return token; }

    public String getCsrfToken() { return csrfToken; }
}
