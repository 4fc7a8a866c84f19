package story;

/**
 * The stories' reload JSON: how many stories the server lists.
 */
public final class ReloadInfo {
    /**
     * ResponseUtil returns this as the story count. It is 0 unless set.
     */
    public int total;
}
