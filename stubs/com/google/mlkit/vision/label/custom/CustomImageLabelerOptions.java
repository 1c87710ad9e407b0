// Stand-in for the ML Kit class com.google.mlkit.vision.label.custom.CustomImageLabelerOptions (not served): only the members this app's code names.
package com.google.mlkit.vision.label.custom;

import com.google.mlkit.common.model.LocalModel;

public class CustomImageLabelerOptions {
    private final LocalModel localModel;
    private final float confidenceThreshold;
    private final int maxResultCount;

    private CustomImageLabelerOptions(LocalModel localModel, float confidenceThreshold, int maxResultCount) {
        this.localModel = localModel;
        this.confidenceThreshold = confidenceThreshold;
        this.maxResultCount = maxResultCount;
    }

    public LocalModel getLocalModel() {
        return localModel;
    }

    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }

    public int getMaxResultCount() {
        return maxResultCount;
    }

    public static class Builder {
        private final LocalModel localModel;
        private float confidenceThreshold = 0.5f;
        private int maxResultCount = 10;

        public Builder(LocalModel localModel) {
            this.localModel = localModel;
        }

        /**
         * Keeps any value in this stub, whereas ML Kit's builder throws IllegalArgumentException
         * for a threshold outside 0 to 1.
         */
        public Builder setConfidenceThreshold(float confidenceThreshold) {
            this.confidenceThreshold = confidenceThreshold;
            return this;
        }

        public Builder setMaxResultCount(int maxResultCount) {
            this.maxResultCount = maxResultCount;
            return this;
        }

        public CustomImageLabelerOptions build() {
            return new CustomImageLabelerOptions(localModel, confidenceThreshold, maxResultCount);
        }
    }
}
