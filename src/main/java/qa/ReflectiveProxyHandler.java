/*
 * Forwards each call made on a proxy to the k_2 delegate. The declaring interface of the called
 * method is looked up again by name through k_2's class loader, the method with the same name and
 * parameter types is invoked on the delegate, and exceptions from the call are unwrapped.
 */
package qa;

import F2.k_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProxyHandler implements InvocationHandler {
   public final k_2 delegate;

   public ReflectiveProxyHandler(k_2 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      k_2 target = this.delegate;
      ClassLoader cl = k_2.class.getClassLoader();
      try {
         Class<?> iface = Class.forName(method.getDeclaringClass().getName(), true, cl);
         Class[] ptys = method.getParameterTypes();
         Method onInterface = iface.getDeclaredMethod(method.getName(), ptys);
         return onInterface.invoke(target, args);
      } catch (InvocationTargetException wrap) {
         // The delegate's own exception reaches the caller. Proxy rethrows a checked one directly
         // only if the interface method declares it; otherwise it wraps it in
         // UndeclaredThrowableException.
         throw wrap.getTargetException();
      } catch (ReflectiveOperationException rex) {
         throw new RuntimeException("Reflection failed for method " + method, rex);
      }
   }
}
