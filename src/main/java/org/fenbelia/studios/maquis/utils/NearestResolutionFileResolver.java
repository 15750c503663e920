package org.fenbelia.studios.maquis.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * Loads an asset from the subfolder named by the descriptor closest to the screen size. Falls back
 * to the plain path when that file is missing.
 */
public class NearestResolutionFileResolver implements FileHandleResolver {

    protected final FileHandleResolver baseResolver;
    protected final Resolution[] descriptors;

    public NearestResolutionFileResolver (FileHandleResolver baseResolver, Resolution... descriptors) {
        this.baseResolver = baseResolver;
        this.descriptors = descriptors;
    }

    @Override public FileHandle resolve (String fileName) {
        // The choice is redone on every call from the current screen size.
        Resolution bestResolution = choose(descriptors);
        FileHandle original = new FileHandle(fileName);
        // Example: "images/bg.png" with suffix "720" resolves to "images/720/bg.png".
        FileHandle resolved = baseResolver.resolve(resolve(original, bestResolution.suffix));
        if (!resolved.exists()) resolved = baseResolver.resolve(fileName);
        return resolved;
    }

    protected String resolve (FileHandle original, String suffix) {
        FileHandle parent = original.parent();
        String name = original.name();
        // A name with no folder part has no parent folder to put before the suffix.
        return (original.file().getParentFile() == null ? "" : parent + "/") + suffix + "/" + name;
    }

    /** A resolution descriptor.  Stores resolution info and a suffix for the folder name. */
    public static class Resolution {
        public final int portraitWidth;
        public final int portraitHeight;
        public final String suffix;

        /** Create a descriptor and use the given suffix for the folder name. */
        public Resolution (int portraitWidth, int portraitHeight, String folderSuffix) {
            this.portraitWidth = portraitWidth;
            this.portraitHeight = portraitHeight;
            this.suffix = folderSuffix;
        }
    }

    /**
     * Needs at least one descriptor: null throws IllegalArgumentException and an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Resolution choose (Resolution... descriptors) {
        if (descriptors == null) throw new IllegalArgumentException("descriptors cannot be null.");

        int myWidth = Gdx.graphics.getWidth();
        int myHeight = Gdx.graphics.getHeight();

        Resolution bestResolution = descriptors[0];
        int leastError = Integer.MAX_VALUE;

        // When width < height, sizes are compared crosswise (width against portraitHeight). A
        // square screen takes the other branch.
        if (myWidth < myHeight) {
            for (Resolution r : descriptors) {
                int wError = Math.abs(myWidth - r.portraitHeight);
                int hError = Math.abs(myHeight - r.portraitWidth);
                // A descriptor replaces the current best when its summed error on both axes is
                // smaller; on a tie the earlier descriptor remains.
                if (wError + hError < leastError) {
                    leastError = wError + hError;
                    bestResolution = r;
                }
            }
        } else {
            for (Resolution r : descriptors) {
                int wError = Math.abs(myWidth - r.portraitWidth);
                int hError = Math.abs(myHeight - r.portraitHeight);
                if (wError + hError < leastError) {
                    leastError = wError + hError;
                    bestResolution = r;
                }
            }
        }
        return bestResolution;
    }
}
