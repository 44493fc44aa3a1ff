package EldaTec;

/**
 * STAND-IN, NOT A REAL SERVICE: the licence server that SYS_ACTIVATELICENSE and
 * SYS_INSTALLTRIALLICENSE (coreInstallLicense) go to. It ALWAYS refuses; no key, input or
 * setting makes it accept.
 */
final class LicenseServerStandIn {
    /** The server's answer to a licence request of the procedure: always the refusal. */
    static QueryException request(String procedure) {
        return Messages.format("The licence server refused the {0} request: licences are not issued.", procedure);
    }
}
