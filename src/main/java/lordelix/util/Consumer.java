/*
 * Abstract callback that takes a single int through accept.
 */
package lordelix.util;

public abstract class Consumer {
    public abstract void accept(int value);
}
