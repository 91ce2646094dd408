package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives load callbacks for resources of type R. The request is attached with setRequest and
 * read back with getRequest.
 */
public interface ImageTarget<R> extends LoadLifecycleListener {
    ImageRequest getRequest();

    void getSize(SizeCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(R resource, ResourceTransition<? super R> transition);

    void removeSizeCallback(SizeCallback callback);

    void setRequest(ImageRequest request);
}
