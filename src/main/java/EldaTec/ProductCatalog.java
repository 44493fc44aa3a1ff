package EldaTec;

/**
 * The property definitions of the products the driver serves. Index 0 of aliases is the generic
 * "jdbc" definition, which the driver's alias scans skip.
 */
public class ProductCatalog {
  /**
   * Being index 0, "jdbc" is itself skipped by the alias scans.
   */
  public static final String[] aliases = { "jdbc" };

  /**
   * Fields of each entry: 0 name, 1 type, 2 category, 3 default, 4 choices, 5 description,
   * 6 required. The generic definition holds the properties that must be given to connect.
   */
  private static final String[][] JDBC = {
    { "OAuthClientId", "string", "OAuth", "", "", "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application.", "true" },
    { "OAuthClientSecret", "string", "OAuth", "", "", "Specifies the client secret assigned to your custom OAuth application.", "true" },
    { "OAuthAccessToken", "string", "OAuth", "", "", "Specifies the OAuth access token used to authenticate requests to the data source.", "true" },
    { "Scope", "string", "OAuth", "r_basicprofile,r_emailaddress,r_organization_social,w_organization_social,rw_ads,r_ads,r_ads_reporting,r_marketing_leadgen_automation,r_organization_admin", "", "A specific scope that the user requires the access token.", "true" },
  };

  /** A new cursor over the named product's definitions, or null for an unknown product. */
  public static ProductDefinition find(String product) {
    // The match ignores case, so "JDBC" also finds it. Each call gives a new cursor over the same
    // shared array, so cursors keep their own positions but the entries themselves must stay
    // unchanged.
    return "jdbc".equalsIgnoreCase(product) ? new ProductDefinition(JDBC) : null;
  }
}
