/*
 * Holds one slot's settings: the slot id, fixed at construction, and size, orientation, mute, user
 * id and reward extra, set later through setters. Fields never set stay at 0, false or null.
 */
package com.talnobex.common.bean;

/**
 * The settings of one ad slot, as an app fills them in before it builds an ad.
 */
public class WMAdSlot {

    public String slotId;
    public int adWidth;
    public int adHeight;
    public int orientation;
    public boolean isMuted;
    /**
     * Tells "muted was never set" apart from "set to false"; only setMuted turns it on.
     */
    public boolean isMutedSet;
    public String userId;
    public String rewardExt;

    public WMAdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    /**
     * Width and height are set together; both are 0 until this is called.
     */
    public void setAdSize(int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public boolean isMutedSet() {
        return isMutedSet;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
        isMutedSet = true;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRewardExt() {
        return rewardExt;
    }

    public void setRewardExt(String rewardExt) {
        this.rewardExt = rewardExt;
    }
}
