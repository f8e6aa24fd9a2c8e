// Stand-in for the AppLovin MAX SDK's MaxAdViewConfiguration.
package com.applovin.mediation;

public final class MaxAdViewConfiguration {
    public enum AdaptiveType {
        ANCHORED,
        INLINE
    }

    public final AdaptiveType adaptiveType;

    private MaxAdViewConfiguration(AdaptiveType adaptiveType) {
        this.adaptiveType = adaptiveType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AdaptiveType adaptiveType = AdaptiveType.ANCHORED;

        public Builder setAdaptiveType(AdaptiveType type) {
            this.adaptiveType = type;
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration(adaptiveType);
        }
    }
}
