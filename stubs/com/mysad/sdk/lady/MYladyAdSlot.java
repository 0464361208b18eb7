// Stand-in for the Toutiao ads SDK (no registry serves it): only the members this project calls.
// It keeps what the stand-in tests read: the express width and the orientation.
package com.mysad.sdk.lady;

public class MYladyAdSlot {
    private float expressViewWidth;
    private int orientation;

    /**
     * 0 when the slot is not an express one.
     */
    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private final MYladyAdSlot slot = new MYladyAdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setUserID(String userID) {
            return this;
        }

        public MYladyAdSlot build() {
            return slot;
        }
    }
}
