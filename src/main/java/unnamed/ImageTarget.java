/*
 * Contract for a target of Glide image loads. It exposes its size through getSize and
 * removeSizeCallback, and holds the current Request via getRequest and setRequest. It receives
 * load events carrying placeholder or error drawables, and finally the resource of type R with its
 * transition.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget<R> extends LifecycleListener {
    Request getRequest();

    void getSize(SizeReadyCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(R resource, Transition<? super R> transition);

    void removeSizeCallback(SizeReadyCallback callback);

    void setRequest(Request request);
}
