/*
 * Drives a screen that lists the reward items of the "models" parameter and shows one labelled
 * button and an image whose state follows com.elmetia.m.b.f(). The constructor subscribes to two
 * notification names and reads its collaborators from paramObjects. Setup binds the views, sets
 * the texts, and fills the ListView. When f() is true, k() requests rewards for the model's code
 * and forwards them to com.elmetia.core.a_2.d().a only when the reply still matches that code and
 * timestamp. A button click either posts message 0, which reaches the "closedialog" object in
 * handleMessage, or hands a settings object to t.b.
 */
package com.elmetia.u.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kryptanium.net.KTNetRequest;
import com.kryptanium.net.KTNetRequestListener;
import com.kryptanium.util.KTLog;
import com.elmetia.core.b.s;
import com.elmetia.core.b.t;
import com.elmetia.core.b_2;
import com.elmetia.core.u_2;
import com.elmetia.open.KTError;
import com.elmetia.open.KTRewardItem;
import com.elmetia.p.v;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen that lists reward items from the "models" parameter and offers one button whose action
 * depends on com.elmetia.m.b.f(). It listens for the "kt.login" and "kt.loginregister.finish"
 * notifications.
 */
public class d extends com.elmetia.g.a {

	private ListView	a_5;

	private TextView	b_5;
	private ImageView	c;

	private c.a		d;
	private com.elmetia.w.a.d	e_5;

	/**
	 * e_5 is dereferenced in l() and k() with no null check, so paramObjects must carry a "models"
	 * entry. The "closedialog" entry is used only when message 0 arrives.
	 */
	public d(Context context, Intent intent, HashMap<String, Object> paramObjects) {
		super(context, intent);
		com.kryptanium.d.b.a(this, "kt.loginregister.finish");
		com.kryptanium.d.b.a(this, "kt.login");
		b("kt.login");

		d = (c.a) paramObjects.get("closedialog");
		e_5 = (com.elmetia.w.a.d) paramObjects.get("models");
	}

	@Override
	protected int b() {
		return com.elmetia.v.a.h.aT;
	}

	@Override
	protected void a(final Context context, View root) {
		super.a(context, root);

		// l() must run before f_(), since it binds the views and fills the list that the later
		// steps may touch.
		l();
		f_();
	}

	@Override
	protected View a(Context context) {
		s.a options = new s.a();

		// The same f() test picks the button text in h() and the click action in a(View), so the
		// title, label and behaviour stay consistent.
		if (com.elmetia.m.b.f()) {
			options.h = r().getResources().getString(com.elmetia.v.a.k.eW);
		} else {
			options.h = r().getResources().getString(com.elmetia.v.a.k.cN);
			options.a_3 = true;
		}

		return s.a(context, this, options);
	}

	private void l() {
		// f() must come first, because h() writes to b_5 and c and the list adapter is attached to
		// a_5. h() may also start k(), which reads e_5.
		f();
		h();
		j();
		a(a(e_5.i_2));
	}

	@Override
	public void e(Context context) {
		super.e(context);
	}

	@Override
	public void b(Context context) {
		a_5 = null;
		super.b(context);
	}

	public void f() {
		a_5 = (ListView) K().findViewById(com.elmetia.v.a.f.fs);
		b_5 = (TextView) K().findViewById(com.elmetia.v.a.f.fp);
		c = (ImageView) K().findViewById(com.elmetia.v.a.f.ft);
	}

	public void h() {
		if (com.elmetia.m.b.f()) {
			k();
			b_5.setText(com.elmetia.v.a.k.L);
			c.setVisibility(View.GONE);
		} else {
			b_5.setText(com.elmetia.v.a.k.cM);
			c.setVisibility(View.VISIBLE);
		}
	}

	public void j() {

	}

	/**
	 * Each model is cast to KTRewardItem, so a model of any other type raises ClassCastException
	 * here.
	 */
	private ArrayList<com.elmetia.core.v> a(List<v> models) {
		ArrayList<com.elmetia.core.v> items = new ArrayList<com.elmetia.core.v>();

		for (v model : models) {
			com.elmetia.k.v item = new com.elmetia.k.v((KTRewardItem) model);
			items.add(item);
		}

		return items;
	}

	private void a(ArrayList<com.elmetia.core.v> items) {
		u_2 adapter = new u_2(r(), a_5, items);
		a_5.setAdapter(adapter);
		adapter.c();
	}

	@Override
	public int[] a() {
		// Only this view id is returned, and a(View) acts only on that same id.
		return new int[]{com.elmetia.v.a.f.fp};
	}

	@Override
	public void a(View v) {
		Activity activity = (Activity) r();
		int id = v.getId();

		if (id == com.elmetia.v.a.f.fp) {
			if (com.elmetia.m.b.f()) {
				// What 0 triggers is set in handleMessage, which calls a() on the "closedialog"
				// object.
				u().sendEmptyMessage(0);
			} else {
				com.elmetia.m.c settings = new com.elmetia.m.c();
				settings.j = 0;
				t.b(this, settings);
			}
		}
	}

	public void k() {
		s();

		// The code and timestamp are captured before the request. The callback drops the reply
		// unless the reply's m equals this code and pagination.a(timestamp) accepts it, so an
		// answer that no longer matches is not forwarded.
		final String code = e_5.m;
		final long timestamp = System.currentTimeMillis();
		int tag = com.elmetia.u.a.a.a(code, timestamp, new KTNetRequestListener() {
			@Override
			public void onNetRequestComplete(KTNetRequest request, boolean success, Object successObj, Object failureObj) {
				t();
				if (success) {
					com.elmetia.w.a.d pagination = (com.elmetia.w.a.d) successObj;

					if (code.equals(pagination.m)) {
						if (pagination.a(timestamp)) {
							ArrayList<KTRewardItem> rewards = new ArrayList<KTRewardItem>();
							// Each element of pagination.b() is cast to KTRewardItem and copied
							// into a new list before it is handed on.
							for (int i = 0; i < pagination.b().size(); i++) {
								KTRewardItem item = (KTRewardItem) pagination.b().get(i);
								rewards.add(item);
							}
							com.elmetia.core.a_2.d().a(rewards);
						}
					}

				} else {
					// On failure, failureObj is cast to KTError and its description is passed on.
					// A non-KTError failure object would throw here.
					a(b_2.a(), null, null);

					KTError error = (KTError) failureObj;
					com.elmetia.tools.e.a(error.description);
				}
			}
		});

		a(tag);
	}

	@Override
	protected void a(com.kryptanium.d.a nc) {
		super.a(nc);
		KTLog.v("KTRedemptionResultController", "Redemption.handleNotification:" + nc);

		// "kt.login" re-runs the reward request. "kt.loginregister.finish" sets the same text and
		// hidden image as the f()-true branch of h(), but without calling k().
		if ("kt.login".equals(nc.a)) {
			k();
		} else if ("kt.loginregister.finish".equals(nc.a)) {
			b_5.setText(com.elmetia.v.a.k.L);
			c.setVisibility(View.GONE);
			n();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// super.handleMessage still runs after this, for message 0 and for any other
				// message.
				d.a();
				break;
		}
		return super.handleMessage(msg);
	}

}
