package unnamed;

import android.util.Size;

import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Wraps a delegate and replaces each video resolution with the size a
 * StretchedVideoResolutionQuirk gives for that quality. Results are cached per quality, including
 * null results.
 */
public class StretchedResolutionProvider implements EncoderProfilesSource {
    private final Map<Integer, EncoderProfilesData> cache = new HashMap<>();
    private final EncoderProfilesSource delegate;
    private final QuirkSet quirks;

    public StretchedResolutionProvider(EncoderProfilesSource delegate, QuirkSet quirks) {
        this.delegate = delegate;
        this.quirks = quirks;
    }

    private EncoderProfilesData stretchResolution(EncoderProfilesData profiles, Size size) {
        List<EncoderProfilesData.VideoProfile> videoProfiles = new ArrayList<>();
        for (EncoderProfilesData.VideoProfile videoProfile : profiles.getVideoProfiles()) {
            videoProfiles.add(stretchSize(videoProfile, size));
        }
        // With no video profiles the quality counts as unsupported, so null is cached and
        // hasProfiles returns false.
        if (videoProfiles.isEmpty()) {
            return null;
        }
        return EncoderProfilesData.Snapshot.of(profiles.getDefaultDurationSeconds(), profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), videoProfiles);
    }

    /**
     * Only width and height change; every other field is copied as is.
     */
    private static EncoderProfilesData.VideoProfile stretchSize(EncoderProfilesData.VideoProfile videoProfile, Size size) {
        return EncoderProfilesData.VideoProfile.of(videoProfile.getCodec(), videoProfile.getMediaType(), videoProfile.getBitrate(), videoProfile.getFrameRate(), size.getWidth(), size.getHeight(), videoProfile.getProfile(), videoProfile.getBitDepth(), videoProfile.getChromaSubsampling(), videoProfile.getHdrFormat());
    }

    private Size findStretchedSize(int quality) {
        // Only the first non-null quirk is asked. Its answer is returned even when that answer is
        // null.
        for (StretchedVideoResolutionQuirk stretchedVideoResolutionQuirk : this.quirks.getAll(StretchedVideoResolutionQuirk.class)) {
            if (stretchedVideoResolutionQuirk != null) {
                return stretchedVideoResolutionQuirk.f(quality);
            }
        }
        return null;
    }

    private EncoderProfilesData getOrCreateInfo(int quality) {
        // Uses containsKey so a cached null is returned without being recomputed.
        if (this.cache.containsKey(Integer.valueOf(quality))) {
            return this.cache.get(Integer.valueOf(quality));
        }
        EncoderProfilesData profiles = null;
        if (this.delegate.hasProfiles(quality)) {
            // Throws NullPointerException if the delegate reports profiles but returns null.
            profiles = Objects.requireNonNull(this.delegate.getProfiles(quality));
            Size stretchedSize = findStretchedSize(quality);
            if (stretchedSize != null) {
                profiles = stretchResolution(profiles, stretchedSize);
            }
        }
        this.cache.put(Integer.valueOf(quality), profiles);
        return profiles;
    }

    @Override
    public EncoderProfilesData getProfiles(int quality) {
        return getOrCreateInfo(quality);
    }

    @Override
    public boolean hasProfiles(int quality) {
        // Short-circuits, so qualities the delegate lacks are neither looked up nor cached.
        return this.delegate.hasProfiles(quality) && getOrCreateInfo(quality) != null;
    }
}
