package unnamed

import android.net.Uri

public interface UriFlowSource {
    public val flow: CollectableFlow<Uri>
}
