/* STAND-IN for a Pangle ad SDK material model (Pangle is not served here): only the type is used. */
package com.bytedance.sdk.openadsdk.core.model;

public class gzw {
}
