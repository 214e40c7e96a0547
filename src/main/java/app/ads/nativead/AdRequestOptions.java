/*
 * Mutable options for a native ad request. The no-argument constructor sets the defaults, and the
 * copy constructor duplicates another instance field by field.
 */
package app.ads.nativead;

import F5.v_2;

public final class AdRequestOptions {
    public boolean imageFlag;
    public int imageOrientation;
    public int adChoicesPlacement;
    public boolean choicesFlag;
    public int mediaAspectRatio;
    public v_2 videoOptions;
    public boolean mediaFlag;

    public AdRequestOptions() {
        this.imageFlag = false;
        // Image orientation starts at -1 and media aspect ratio at 1, while videoOptions stays
        // null until it is assigned.
        this.imageOrientation = -1;
        this.adChoicesPlacement = 0;
        this.choicesFlag = false;
        this.mediaAspectRatio = 1;
        this.mediaFlag = false;
    }

    public AdRequestOptions(AdRequestOptions adRequestOptions) {
        this.imageFlag = adRequestOptions.imageFlag;
        this.imageOrientation = adRequestOptions.imageOrientation;
        this.adChoicesPlacement = adRequestOptions.adChoicesPlacement;
        this.choicesFlag = adRequestOptions.choicesFlag;
        this.mediaAspectRatio = adRequestOptions.mediaAspectRatio;
        // The copy shares the same videoOptions object, so changes made to that object show
        // through both instances.
        this.videoOptions = adRequestOptions.videoOptions;
        this.mediaFlag = adRequestOptions.mediaFlag;
    }
}
