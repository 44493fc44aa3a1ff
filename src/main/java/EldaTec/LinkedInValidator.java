package EldaTec;

/**
 * Provides validation and configuration methods for LinkedIn Ads adapter
 */
public class LinkedInValidator {

    /**
     * Path options for the message depending on a type of response
     */
    public static final String MESSAGE_PATHS[] = {"/json/message", "/json/errors/*/message", "/json/error_description"};

    /**
     * Path options for the status depending on a type of response
     */
    public static final String STATUS_PATHS[] = {"/json/status", "/json/errors/*/status", "/json/error"};

    /**
     * Video Statistics recursive names for LinkedIn API
     */
    public static final String VIDEO_STATISTICS_NAMES[] = {"VideoTimeWatchedForVideoViewsStatistics", "VideoTimeWatchedStatistics",
            "VideoViewerStatistics", "VideoViewStatistics"};

    /**
     * Entities with nested structures in LinkedIn API
     */
    private static final String[] ACCOUNT_ENTITIES = {"Accounts", "Campaigns", "CampaignGroups", "Creatives"};

    /**
     * Suggests a profile (heartbeat) URL to use for testing the connection.
     */
    public static String getProfileUrl(ConnectionConfig connection) {
        // OpenID connections are probed at the userinfo endpoint; all others use a one-row REST
        // query.
        if (isOpenIdScope(connection))
            return "https://api.linkedin.com/v2/userinfo";
        else
            return "https://api.linkedin.com/rest/fieldsOfStudy?start=0&count=1";
    }

    /**
     * Checks if given connection contains openId scope
     *
     * @param connection ConnectionConfig instance
     * @return true if OpenId scope is set, false otherwise
     */
    private static boolean isOpenIdScope(ConnectionConfig connection) {
        // A scope counts only when both client id and secret are set.
        if (!hasOAuthCredentials(connection))
            return false;

        String scope = StringUtil.defaultIfNull(connection.getProperty("Scope"), "");
        if (StringUtil.isEmpty(scope)) return false;

        // Scope is split on commas and matched case-insensitively, e.g. "r_ads,openid" gives true.
        return StringUtil.contains(StringUtil.split(scope, ","), "openid", true);
    }

    /**
     * Checks if given connection has specified OAuth credentials
     *
     * @param connection ConnectionConfig instance
     * @return true if it has, false otherwise
     */
    private static boolean hasOAuthCredentials(ConnectionConfig connection) {
        boolean hasClientId = !StringUtil.isEmpty(connection.getProperty("OAuthClientId"));
        boolean hasClientSecret = !StringUtil.isEmpty(connection.getProperty("OAuthClientSecret"));
        return hasClientId && hasClientSecret;
    }

    /**
     * Checks for permission error which can occur  during execution request
     *
     * @param ex           QueryException when execution request
     * @param profileLink  repeated method for requesting user information
     * @return true if it is a permission error, false otherwise
     */
    public static boolean isPermissionError(QueryException ex, String profileLink) {
        // Permission errors from the userinfo probe are not reported as permission errors.
        String err = StringUtil.errorMessage(ex);
        boolean isPermissionError = StringUtil.containsText(err, "Not enough permissions", true);
        boolean isProfilePath = StringUtil.areEqual(profileLink, "https://api.linkedin.com/v2/userinfo");
        return isPermissionError && !isProfilePath;
    }

    /**
     * Configures AuthRequest object by QueryContext and scope property
     *
     * @param queryContext QueryContext instance
     * @return configured AuthRequest
     * @throws QueryException
     */
    public static AuthRequest buildAuthRequest(QueryContext queryContext) throws QueryException {
        // The scope and authorize URL come from query parameters and overwrite whatever
        // AuthRequest.from set.
        AuthRequest request = AuthRequest.from(queryContext);
        String scope = queryContext.getParameter("scope");
        request.getParameters().put("scope", scope);
        request.setAuthorizeUrl(queryContext.getParameter("authorize_url"));
        return request;
    }

    /**
     * Validate the set age range.
     * If the AgeRange is not in the supported values list, then it will throw an Exception.
     * The expected format is (x,y). The closed interval ends (following list) are inclusive.
     *
     * @param property the query property which has the range property
     */
    public static void validateAgeRange(String property) throws QueryException {
        // Only these exact strings pass, so spacing such as "(18, 24)" is rejected; 2147483647 is
        // Integer.MAX_VALUE, meaning no upper bound.
        if (!StringUtil.areEqual(property, "(18,24)")
                && !StringUtil.areEqual(property, "(25,34)")
                && !StringUtil.areEqual(property, "(35,54)")
                && !StringUtil.areEqual(property, "(55,2147483647)")) {
            throw Messages.error("The specified AgeRange is not correct. Supported values are: '(18,24)','(18,24)','(25,34)','(35,54)','(55,2147483647)");
        }
    }

    /**
     * Validates the set gender.
     * If the Gender is not in the supported values list, then it will throw an Exception.
     *
     * @param property the query property which has the gender value
     */
    public static void validateGender(String property) throws QueryException {
        // The match is against exact uppercase MALE and FEMALE.
        if (!StringUtil.areEqual(property, "MALE")
                && !StringUtil.areEqual(property, "FEMALE")) {
            throw Messages.error("The specified Gender is not correct. Supported values are: MALE, FEMALE");
        }
    }

    /**
     * Validate the set range for staff numbers.
     * If the StaffCountRange is not in the supported values list, then it will throw an Exception
     * The expected format is (x,y). The closed interval ends (following list) are inclusive
     *
     * @param property the query property which has the range property
     */
    public static void validateStaffCountRange(String property) throws QueryException {
        // Exact string matches only; the last range is open-ended up to Integer.MAX_VALUE.
        if (!StringUtil.areEqual(property, "(1,1)")
                && !StringUtil.areEqual(property, "(2,10)")
                && !StringUtil.areEqual(property, "(11,50)")
                && !StringUtil.areEqual(property, "(51,200)")
                && !StringUtil.areEqual(property, "(201,500)")
                && !StringUtil.areEqual(property, "(501,1000)")
                && !StringUtil.areEqual(property, "(1001,5000)")
                && !StringUtil.areEqual(property, "(5001,10000)")
                && !StringUtil.areEqual(property, "(10001,2147483647)")) {
            throw Messages.error("The specified StaffCountRange is not correct. Supported values are: "
                    + "'(1,1)',"
                    + "'(2,10)',"
                    + "'(11,50)',"
                    + "'(18,24)',"
                    + "'(51,200)',"
                    + "'(201,500)',"
                    + "'(501,1000)',"
                    + "'(1001,5000)',"
                    + "'(5001,10000)',"
                    + "'(10001,2147483647)'");
        }
    }

    /**
     * When pivot values restricted to the Member are chosen, a flag should be set.
     *
     * @param property             the query property which has the pivot value
     * @param queryStringValidated the custom flag is set
     */
    public static void validatePivot(String property, boolean queryStringValidated) throws QueryException {
        // Any of these member pivots requires queryStringValidated to be true; other pivot values
        // always pass.
        if ((StringUtil.areEqual(property, "MEMBER_COMPANY_SIZE") && !queryStringValidated)
                || (StringUtil.areEqual(property, "MEMBER_INDUSTRY") && !queryStringValidated)
                || (StringUtil.areEqual(property, "MEMBER_SENIORITY") && !queryStringValidated)
                || (StringUtil.areEqual(property, "MEMBER_JOB_TITLE") && !queryStringValidated)
                || (StringUtil.areEqual(property, "MEMBER_JOB_FUNCTION") && !queryStringValidated)
                || (StringUtil.areEqual(property, "MEMBER_COUNTRY") && !queryStringValidated)
                || (StringUtil.areEqual(property, "MEMBER_REGION") && !queryStringValidated)
                || (StringUtil.areEqual(property, "MEMBER_COMPANY") && !queryStringValidated)) {
            throw Messages.error("The specified Pivot value is not correct or the combination is wrong");
        }
    }

    /**
     * Determines if entity has nested structure
     *
     * @param entityName entity name to check
     *
     * @return true if it has, false otherwise
     */
    public static boolean isAccountEntity(String entityName) {
        return StringUtil.inArray(ACCOUNT_ENTITIES, entityName);
    }

    /**
     * Checks whether specified URN types is in the list of allowed
     *
     * @param urnType type to check
     * @return true if it is allowed, false otherwise
     */
    public static boolean isResourceType(String urnType) {
        // This match ignores case, unlike isAccountEntity, which uses inArray.
        return StringUtil.contains(new String[]{"Account", "Campaign", "Creative", "CampaignGroup"}, urnType, true);
    }
}
