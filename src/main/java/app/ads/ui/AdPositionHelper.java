/*
 * Builds a throwaway provider from AdManager and points it at the activity on top of
 * ActivityStack. It asks hasCache for the position, then releases the provider before returning,
 * so every call creates a fresh one. A non-FragmentActivity on top makes the cast throw.
 */
package app.ads.ui;

import androidx.fragment.app.FragmentActivity;

import ads.provider.AdManager;
import ads.provider.AdProvider;

import app.base.ActivityStack;

/**
 * Whether an ad position can be unlocked by a rewarded ad: the configured ad provider has a reward
 * slot for it with rewards left (as PayGateFragment asks its provider's hasCache).
 */
public class AdPositionHelper {
    public static boolean isRewardPosition(String position) {
        AdProvider provider = AdManager.createProvider();
        provider.setActivity((FragmentActivity) ActivityStack.Holder.instance.activities.peek());
        boolean reward = provider.hasCache(position);
        provider.release();
        return reward;
    }
}
