package EldaTec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An OAuth 2.0 authorization-code request to LinkedIn: the authorize URL and its query
 * parameters, which give the URL a user opens in a browser.
 */
public class AuthRequest {
    private static final String DEFAULT_AUTHORIZE_URL = "https://www.linkedin.com/oauth/v2/authorization";

    /**
     * A LinkedHashMap keeps the order from() puts the parameters in, so getUrl always lists them
     * in that order.
     */
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();
    private String authorizeUrl = DEFAULT_AUTHORIZE_URL;

    /**
     * A code request for the connection's OAuthClientId, with the call's CallbackUrl and State
     * (the connection's CallbackURL when the call names none) and the connection's Scope, whose
     * commas become the spaces LinkedIn expects.
     */
    public static AuthRequest from(QueryContext queryContext) throws QueryException {
        ConnectionConfig connection = (ConnectionConfig) queryContext.getAttribute("connection");
        String clientId = connection.getProperty("OAuthClientId");
        if (StringUtil.isNullOrEmpty(clientId))
            throw Messages.error("The OAuthClientId connection property is required to request authorization.");
        AuthRequest request = new AuthRequest();
        request.parameters.put("response_type", "code");
        request.parameters.put("client_id", clientId);
        request.parameters.put("redirect_uri", StringUtil.defaultIfEmpty(queryContext.getParameter("CallbackUrl"), connection.getProperty("CallbackURL")));
        request.parameters.put("state", queryContext.getParameter("State"));
        // A Scope of "r_ads,rw_ads" is sent as "r_ads rw_ads"; every comma becomes a space.
        request.parameters.put("scope", StringUtil.replace(connection.getProperty("Scope"), ",", " "));
        return request;
    }

    public Map<String, String> getParameters() {
        // Returns the map itself, so changes made through it show up in later getUrl calls.
        return parameters;
    }

    public void setAuthorizeUrl(String authorizeUrl) {
        this.authorizeUrl = authorizeUrl;
    }

    /** The URL to open: the authorize URL (LinkedIn's when none is set) with each parameter that has a value. */
    public String getUrl() {
        StringBuilder url = new StringBuilder(StringUtil.defaultIfEmpty(authorizeUrl, DEFAULT_AUTHORIZE_URL));
        // An authorize URL that already has a query string gets its first parameter after '&'
        // rather than '?'.
        char separator = url.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            // A null or empty value, such as a missing State, drops the whole parameter rather
            // than sending "state=".
            if (StringUtil.isNullOrEmpty(parameter.getValue()))
                continue;
            url.append(separator).append(parameter.getKey()).append('=').append(StringUtil.urlEncode(parameter.getValue()));
            separator = '&';
        }
        return url.toString();
    }
}
