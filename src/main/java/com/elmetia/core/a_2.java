/*
 * d() creates one shared instance on first use, without synchronization. That instance holds at
 * most one listener; a() forwards rewards to it and drops them when none is set.
 */
package com.elmetia.core;

import com.elmetia.open.KTRewardItem;

import java.util.ArrayList;

/**
 * Hands the rewards that the community grants to the game, through the listener the game sets.
 */
public class a_2 {

	public interface RewardListener {
		void onRewards(ArrayList<KTRewardItem> rewards);
	}

	private static a_2 sInstance;
	private RewardListener mListener;

	public static a_2 d() {
		if (sInstance == null) {
			sInstance = new a_2();
		}
		return sInstance;
	}

	public void setRewardListener(RewardListener listener) {
		mListener = listener;
	}

	/**
	 * Rewards passed before setRewardListener are not kept for a later listener.
	 */
	public void a(ArrayList<KTRewardItem> rewards) {
		if (mListener != null) {
			mListener.onRewards(rewards);
		}
	}
}
