package talvimex.sip.ui;

/**
 * A tap on a row of a BaseUserAdapter list.
 */
public interface IItemClick<T> {
    /**
     * Receives the row's item, not its position.
     */
    void onItemClicked(T item);
}
