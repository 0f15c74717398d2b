package com.m3839.sdk.single;

/**
 * Stand-in for the 4399 union SDK's start parameters, which no registry serves.
 */
public class UnionFcmParam {
    final String gameId;
    final int orientation;

    private UnionFcmParam(String gameId, int orientation) {
        this.gameId = gameId;
        this.orientation = orientation;
    }

    public static class Builder {
        private String mGameId;
        private int mOrientation;

        public Builder setGameId(String gameId) {
            mGameId = gameId;
            return this;
        }

        /**
         * Takes android.content.res.Configuration.ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT.
         */
        public Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        public UnionFcmParam build() {
            return new UnionFcmParam(mGameId, mOrientation);
        }
    }
}
