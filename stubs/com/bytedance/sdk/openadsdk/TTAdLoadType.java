// Stand-in for the Pangle/Toutiao ad SDK's TTAdLoadType (not part of this build).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
