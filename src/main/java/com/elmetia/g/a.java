/*
 * createView must run before K(), s(), t(), n() or f_(), since these use the views it makes.
 * createView does not call f_(), so f_() has to be called after it, once the layout's ids exist.
 * Request tags added with a(int) and observation names added with b(String) are what b(Context)
 * undoes. Closing through a(Context, Intent, Object) always runs that teardown before finishing a
 * hosting Activity.
 */
package com.elmetia.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.kryptanium.net.KTNetRequest;

import java.util.ArrayList;

/**
 * Base of the community SDK's screens. createView builds the screen: the header from a(Context),
 * then the layout b(), handed to a(Context, View); f_() sends the clicks of the ids from a() to
 * a(View). Notifications that the screen observes reach a(com.kryptanium.d.a) on the main thread,
 * and messages to u() reach handleMessage. b(Context) tears the screen down.
 */
public abstract class a implements Handler.Callback, com.kryptanium.d.b.Observer {

	private final Context mContext;
	private final Handler mHandler;
	/**
	 * Tags of requests to cancel; both this list and mObservations are emptied by b(Context).
	 */
	private final ArrayList<Integer> mRequests = new ArrayList<Integer>();
	private final ArrayList<String> mObservations = new ArrayList<String>();
	private LinearLayout mRoot;
	private View mHeader;
	/**
	 * The hidden loading indicator created by createView; s() and t() toggle it.
	 */
	private ProgressBar mLoading;

	public a(Context context, Intent intent) {
		mContext = context;
		// The Handler is bound to the main Looper whichever thread builds the screen, and this
		// object is its Callback, so messages sent through u() reach handleMessage on the main
		// thread.
		mHandler = new Handler(Looper.getMainLooper(), this);
	}

	/** The layout of the screen's content. */
	protected abstract int b();

	/** The header above the content, or null for none. */
	protected View a(Context context) {
		// Returning null means no header, so n() adds nothing.
		return null;
	}

	/** Called once the layout is inflated and in K(). */
	protected void a(Context context, View root) {
	}

	/** The ids whose clicks go to a(View). */
	public int[] a() {
		return null;
	}

	public void a(View v) {
	}

	/** Called as the screen shows. */
	public void e(Context context) {
	}

	/** Tears the screen down: its requests are cancelled and its observations named by b(String) stop. */
	public void b(Context context) {
		// After every tag is cancelled and every observation stopped, both lists are cleared, so a
		// second call does nothing more.
		for (int tag : mRequests) {
			KTNetRequest.cancel(tag);
		}
		mRequests.clear();
		for (String name : mObservations) {
			com.kryptanium.d.b.b(this, name);
		}
		mObservations.clear();
	}

	/** Builds the screen's view for whoever shows it. */
	public View createView(Context context) {
		mRoot = new LinearLayout(context);
		mRoot.setOrientation(LinearLayout.VERTICAL);
		mLoading = new ProgressBar(context);
		mLoading.setVisibility(View.GONE);
		mRoot.addView(mLoading);
		// n() runs before the content is added: the header goes in at index 0, so the order
		// becomes header, loading indicator, content. n() builds the header with mContext, not
		// with the context passed here.
		n();
		// Inflating with mRoot as parent but attachToRoot false gives the layout root LayoutParams
		// from mRoot without adding it; the next line adds it.
		View content = LayoutInflater.from(context).inflate(b(), mRoot, false);
		mRoot.addView(content);
		// a(Context, View) gets the content before e(Context), so setup done there is in place
		// when the screen is shown.
		a(context, content);
		e(context);
		return mRoot;
	}

	protected void f_() {
		// A null array means no ids and no listeners. An id missing from the layout makes
		// findViewById return null, and setOnClickListener then throws.
		int[] ids = a();
		if (ids == null) {
			return;
		}
		for (int id : ids) {
			// The clicked view is passed through, so its getId() tells a(View) which button was
			// pressed.
			K().findViewById(id).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					a(v);
				}
			});
		}
	}

	public View K() {
		return mRoot;
	}

	public Context r() {
		return mContext;
	}

	public Handler u() {
		return mHandler;
	}

	/** Shows the loading indicator. */
	public void s() {
		mLoading.setVisibility(View.VISIBLE);
	}

	/** Hides the loading indicator. */
	public void t() {
		mLoading.setVisibility(View.GONE);
	}

	/** Keeps a request's tag, so that teardown cancels it. */
	protected void a(int tag) {
		mRequests.add(tag);
	}

	/** Names an observation that teardown stops. */
	protected void b(String name) {
		mObservations.add(name);
	}

	@Override
	public void onNotification(com.kryptanium.d.a notification) {
		a(notification);
	}

	protected void a(com.kryptanium.d.a nc) {
	}

	/** Called after sign-in finishes: the header follows the new sign-in state. */
	public void n() {
		// The old header is removed before a(Context) is asked again, so each call leaves at most
		// one header, at index 0.
		if (mHeader != null) {
			mRoot.removeView(mHeader);
		}
		mHeader = a(mContext);
		if (mHeader != null) {
			mRoot.addView(mHeader, 0);
		}
	}

	/** Closes the screen: tears it down and finishes the Activity that shows it. */
	public void a(Context context, Intent data, Object result) {
		// Teardown runs even when mContext is not an Activity and nothing gets finished.
		b(context);
		if (mContext instanceof Activity) {
			((Activity) mContext).finish();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false tells the Handler that the message was not handled, so Handler's own
		// handleMessage runs next.
		return false;
	}
}
