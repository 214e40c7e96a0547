/*
 * STAND-IN (shape only) for Retrofit's package-private OkHttp-backed call as the R8 build names it;
 * only retrofit2.l_2 names it, as the call it adapts.
 */
package retrofit2;

public abstract class t_2<T> implements Call<T> {
    @Override
    public abstract t_2<T> clone();
}
