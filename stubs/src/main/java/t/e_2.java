/*
 * STAND-IN for androidx.collection's array map as the R8 build names it; only app.transition
 * names it. The second constructor copies another map's entries.
 */
package t;

public class e_2 extends i {
    public e_2(int capacity) {
    }

    public e_2(i map) {
        for (int index = 0; index < map.c; index++) {
            put(map.g(index), map.k(index));
        }
    }
}
