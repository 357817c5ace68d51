// Replaces Umeng share's UMImage (plain stand-in); written from this project's callers. Nothing is shared, so the image is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
