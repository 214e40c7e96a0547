/*
 * STAND-IN (shape only) for Retrofit's service-method base as the R8 build names it (the served
 * class is package-private and its adapt method has another name): retrofit2.l_2, the suspending
 * body kind, extends it. Nothing in the app builds l_2; Retrofit's own class does this work.
 */
package retrofit2;

public abstract class m_2<ResponseT, ReturnT> {
    public m_2(I_2 requestFactory, ba.d_2 callFactory, Converter<?, ?> converter) {
    }

    protected abstract ReturnT a(t_2<ResponseT> call, Object[] args);
}
