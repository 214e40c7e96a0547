/* STAND-IN for a Pangle ad SDK view type (Pangle is not served here): only the type is used. */
package com.bytedance.sdk.openadsdk.core.ivm;

public class ivm {
}
