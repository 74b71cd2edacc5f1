// Stand-in for androidx.ads:ads-identifier's AdvertisingIdInfo (not served by the registries here):
// the advertising id a lookup delivers.
package androidx.ads.identifier;

import androidx.annotation.NonNull;

public final class AdvertisingIdInfo {
    private final String id;

    public AdvertisingIdInfo(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }
}
