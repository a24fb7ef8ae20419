/*
 * Holds a client index given at construction and returns it unchanged from getChannel.
 */
package com.tutk.kalaymodule.avmodule.object;

public class CellSiteClient {
    private static final String TAG = "CellSiteClient";

    private int		mClientIndex;

    public CellSiteClient(int index) {
        super();
        mClientIndex = index;
    }

    public int getChannel() {
        return mClientIndex;
    }
}
