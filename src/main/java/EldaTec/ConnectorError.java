package EldaTec;

import java.util.HashMap;
import java.util.Map;

/**
 * An error of a call to the service: its category, numeric code, message and named properties
 * (such as "http.status_code"). ErrorUtil.wrap turns it into the QueryException the caller sees.
 */
public class ConnectorError extends Exception {
    private final ErrorType category;
    private final int code;
    private final Map<String, String> properties;

    private ConnectorError(Builder builder) {
        super(builder.message);
        this.category = builder.category;
        this.code = builder.code;
        // Keeps the builder's own map rather than a copy of it.
        this.properties = builder.properties;
    }

    public ErrorType getCategory() {
        return category;
    }

    public int getCode() {
        return code;
    }

    public String getProperty(String name) {
        // Null for a property never set; ErrorUtil reads "http.status_code" and "detail" this way.
        return properties.get(name);
    }

    /** Builds a ConnectorError one part at a time. */
    public static class Builder {
        /**
         * Unless set, category and message stay null and code stays 0.
         */
        private ErrorType category;
        private int code;
        private String message;
        private final Map<String, String> properties = new HashMap<String, String>();

        public Builder category(ErrorType category) {
            this.category = category;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder property(String name, String value) {
            properties.put(name, value);
            return this;
        }

        /**
         * Every error built by this builder shares the builder's property map.
         */
        public ConnectorError build() {
            return new ConnectorError(this);
        }
    }
}
