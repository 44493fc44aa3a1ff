package EldaTec;

/**
 * Query exception for the LinkedIn Ads.
 */
public class AnalyticsException extends QueryException {

}
