/* Stand-in for Google UMP (user messaging platform, not served here): consent answers "given". */
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean underAge;

    ConsentRequestParameters(boolean underAge) { this.underAge = underAge; }

    public boolean isTagForUnderAgeOfConsent() { return underAge; }

    public static class Builder {
        private boolean underAge;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            this.underAge = underAge;
            return this;
        }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(underAge); }
    }
}
