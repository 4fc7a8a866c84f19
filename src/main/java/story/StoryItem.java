/*
 * Holds one story entry's URL, as deserialized from the story list endpoint.
 */
package story;

public final class StoryItem {
    public String url;
}
