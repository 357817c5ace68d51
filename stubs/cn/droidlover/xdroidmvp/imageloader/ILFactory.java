// Replaces XDroidMvp's ILFactory; written from this project's callers, loading through Glide 3.7.0.
package cn.droidlover.xdroidmvp.imageloader;

import com.bumptech.glide.Glide;

public class ILFactory {
    private static final ILoader loader = (target, url, options) -> Glide.with(target.getContext()).load(url)
            .placeholder(options.loadingResId).error(options.loadErrorResId).into(target);

    public static ILoader getLoader() {
        return loader;
    }
}
