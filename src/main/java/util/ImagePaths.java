package util;

/**
 * Builds the path of a saved quote image: the folder already in the builder, the name, the extension.
 */
public final class ImagePaths {

    public static String buildPath(StringBuilder folder, String name, String extension) {
        // append changes the builder itself, so reusing it grows the path. "dir/" plus "q1" plus
        // ".png" gives "dir/q1.png".
        return folder.append(name).append(extension).toString();
    }
}
