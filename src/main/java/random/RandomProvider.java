/*
 * Returns the Random held by its ThreadLocalHolder, reading and casting the holder's current value
 * on each currentRandom call.
 */
package random;

import java.util.Random;

import concurrent.ThreadLocalHolder;
import l4.i;

public final class RandomProvider extends RandomSource {
    public final ThreadLocalHolder randomHolder = new ThreadLocalHolder(1);

    @Override
    public final Random currentRandom() {
        Object current = this.randomHolder.get();
        i.d(current, "get(...)");
        return (Random)current;
    }
}
