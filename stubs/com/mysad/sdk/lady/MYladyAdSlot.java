// Stand-in for the Toutiao ads SDK (no registry serves it): only the members this project calls.
package com.mysad.sdk.lady;

public class MYladyAdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private int imageWidth;
    private int imageHeight;
    private float expressViewWidth;
    private float expressViewHeight;
    private int orientation;
    private String userID;

    public String getCodeId() {
        return codeId;
    }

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
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public MYladyAdSlot build() {
            return slot;
        }
    }
}
