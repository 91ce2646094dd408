/*
 * EncoderProfilesProvider decorator for devices with a StretchedVideoResolutionQuirk. It rewrites
 * the width and height of each video profile to the quirk's alternative resolution for that
 * quality. getOrCreateInfo computes the result for each quality once and caches it, null included,
 * so the delegate's getAll runs at most once per quality. hasProfile and getAll both read from
 * that cache.
 */
package unnamed;

import android.util.Size;

import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.core.impl.Quirks;
import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StretchedResolutionProvider implements EncoderProfilesProvider {
    /**
     * Maps each quality to its final profiles; a null value records that the quality has no usable
     * profiles.
     */
    private final Map<Integer, EncoderProfilesProxy> cache = new HashMap<>();
    private final EncoderProfilesProvider delegate;
    private final Quirks quirks;

    public StretchedResolutionProvider(EncoderProfilesProvider delegate, Quirks quirks) {
        this.delegate = delegate;
        this.quirks = quirks;
    }

    private EncoderProfilesProxy stretchResolution(EncoderProfilesProxy profiles, Size size) {
        List<EncoderProfilesProxy.VideoProfileProxy> videoProfiles = new ArrayList<>();
        for (EncoderProfilesProxy.VideoProfileProxy videoProfile : profiles.getVideoProfiles()) {
            videoProfiles.add(stretchSize(videoProfile, size));
        }
        // With no video profiles the quality counts as unsupported, so null is cached and
        // hasProfile returns false.
        if (videoProfiles.isEmpty()) {
            return null;
        }
        return EncoderProfilesProxy.ImmutableEncoderProfilesProxy.create(profiles.getDefaultDurationSeconds(), profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), videoProfiles);
    }

    /**
     * Copies every field except width and height, which come from the stretched size.
     */
    private static EncoderProfilesProxy.VideoProfileProxy stretchSize(EncoderProfilesProxy.VideoProfileProxy videoProfile, Size size) {
        return EncoderProfilesProxy.VideoProfileProxy.create(videoProfile.getCodec(), videoProfile.getMediaType(), videoProfile.getBitrate(), videoProfile.getFrameRate(), size.getWidth(), size.getHeight(), videoProfile.getProfile(), videoProfile.getBitDepth(), videoProfile.getChromaSubsampling(), videoProfile.getHdrFormat());
    }

    /**
     * Only the first non-null quirk is consulted, and its answer, even null, is returned at once.
     * A null answer leaves the profiles unchanged.
     */
    private Size findStretchedSize(int quality) {
        for (StretchedVideoResolutionQuirk stretchedVideoResolutionQuirk : this.quirks.getAll(StretchedVideoResolutionQuirk.class)) {
            if (stretchedVideoResolutionQuirk != null) {
                return stretchedVideoResolutionQuirk.getAlternativeResolution(quality);
            }
        }
        return null;
    }

    private EncoderProfilesProxy getOrCreateInfo(int quality) {
        // containsKey is needed because a cached null must be told apart from a missing entry.
        if (this.cache.containsKey(Integer.valueOf(quality))) {
            return this.cache.get(Integer.valueOf(quality));
        }
        EncoderProfilesProxy profiles = null;
        if (this.delegate.hasProfile(quality)) {
            // A delegate that reports a profile but returns null from getAll makes this throw
            // NullPointerException.
            profiles = Objects.requireNonNull(this.delegate.getAll(quality));
            Size stretchedSize = findStretchedSize(quality);
            if (stretchedSize != null) {
                profiles = stretchResolution(profiles, stretchedSize);
            }
        }
        this.cache.put(Integer.valueOf(quality), profiles);
        return profiles;
    }

    @Override
    public EncoderProfilesProxy getAll(int quality) {
        return getOrCreateInfo(quality);
    }

    @Override
    public boolean hasProfile(int quality) {
        // The delegate check comes first and short-circuits, so an unsupported quality never
        // reaches the cache. For example, if the delegate lacks quality 4, hasProfile returns
        // false without storing anything.
        return this.delegate.hasProfile(quality) && getOrCreateInfo(quality) != null;
    }
}
