/*
 * Coroutine body that turns the package's first install time into an eight-character hex string.
 * invoke builds a new instance through create for each call and runs invokeSuspend. invokeSuspend
 * reads firstInstallTime from the PackageManager, folds it to an int with Long.hashCode and writes
 * its 32 bits as hex, in the case the w9.f_2.d format selects.
 */
package app.billing;

import com.google.common.base.Preconditions;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.HexFormat;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

public final class InstallIdGenerator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingApi billingApi;

    public InstallIdGenerator(BillingApi billingApi, Continuation continuation) {
        super(2, continuation);
        this.billingApi = billingApi;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstallIdGenerator(this.billingApi, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call works on a fresh copy that holds the same billingApi, so runs share no state.
        InstallIdGenerator generator = (InstallIdGenerator) create((CoroutineScope) scope, (Continuation) continuation);
        return generator.invokeSuspend(Unit.INSTANCE);
    }

    // Formats the hash of the first install time as eight hex digits.
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(obj);
            BillingApi api = this.billingApi;
            // Long.hashCode XORs the two 32-bit halves, so a time of 0x100000001 hashes to 0.
            int hashCode = Long.valueOf(((Context) api.context).getPackageManager()
                    .getPackageInfo(((Context) api.context).getPackageName(), 0).firstInstallTime).hashCode();
            int ignored = 0;
            HexFormat format = HexFormat.Companion.getDefault();
            Intrinsics.checkNotNullParameter(format, "format");
            String digits;
            if (format.getUpperCase()) {
                digits = "0123456789ABCDEF";
            } else {
                digits = "0123456789abcdef";
            }
            if (format.getNumber().isDigitsOnly$kotlin_stdlib()) {
                char[] chars = new char[8];
                // Each step takes one nibble from the top down and masks it with 15, so negative
                // hashes work too. For example, -1 gives ffffffff and 0x1A2B3C4D gives 1a2b3c4d in
                // lower case.
                int index = (hashCode >> 28) & 15;
                char digit = digits.charAt(index);
                chars[0] = digit;
                index = (hashCode >> 24) & 15;
                digit = digits.charAt(index);
                chars[1] = digit;
                index = (hashCode >> 20) & 15;
                digit = digits.charAt(index);
                chars[2] = digit;
                index = (hashCode >> 16) & 15;
                digit = digits.charAt(index);
                chars[3] = digit;
                index = (hashCode >> 12) & 15;
                digit = digits.charAt(index);
                chars[4] = digit;
                index = (hashCode >> 8) & 15;
                digit = digits.charAt(index);
                chars[5] = digit;
                index = (hashCode >> 4) & 15;
                digit = digits.charAt(index);
                chars[6] = digit;
                index = hashCode & 15;
                digit = digits.charAt(index);
                chars[7] = digit;
                return new String(chars);
            }
            // This path runs when format.c.a is false. With count at 0 the length is 0+0+8+0 = 8,
            // so the range check passes and exactly eight digits are written.
            long value = hashCode;
            long count = 0;
            long doubled = count + count;
            long withDigits = doubled + 8;
            long length = withDigits + count;
            if (0 <= length ? length <= 2147483647L : false) {
                int size = (int) length;
                char[] chars = new char[size];
                int shift = 32;
                int written = 0;
                int position = 0;
                while (written < 8) {
                    shift -= 4;
                    // value is the sign-extended hash, but the shifts only run from 28 down to 0,
                    // so the digits match the other path.
                    char digit = digits.charAt((int) ((value >> shift) & 15));
                    chars[position] = digit;
                    written++;
                    position++;
                }
                if (position == size) {
                    return new String(chars);
                }
                Preconditions.checkPositionIndexes(0, position, size);
                return new String(chars, 0, position);
            }
            StringBuilder builder = new StringBuilder();
            builder.append("The resulting string length is too big: ");
            String lengthText;
            if (length < 0) {
                long radix = 10;
                // A negative length is printed as unsigned. An unsigned shift halves it before the
                // division by 10 so the quotient stays positive, and the remainder is corrected if
                // it reaches 10.
                long quotient = ((length >>> 1) / radix) << 1;
                long remainder = length - (quotient * radix);
                if (remainder >= radix) {
                    remainder -= radix;
                    quotient += 1;
                }
                CharsKt.checkRadix(10);
                String quotientText = Long.toString(quotient, 10);
                Intrinsics.checkNotNullExpressionValue(quotientText, "toString(...)");
                CharsKt.checkRadix(10);
                String remainderText = Long.toString(remainder, 10);
                Intrinsics.checkNotNullExpressionValue(remainderText, "toString(...)");
                lengthText = quotientText.concat(remainderText);
            } else {
                CharsKt.checkRadix(10);
                lengthText = Long.toString(length, 10);
                Intrinsics.checkNotNullExpressionValue(lengthText, "toString(...)");
            }
            builder.append((Object) lengthText);
            throw new IllegalArgumentException(builder.toString());
        } catch (Throwable thrown) {
            // A PackageManager.NameNotFoundException from getPackageInfo leaves here undeclared
            // and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
